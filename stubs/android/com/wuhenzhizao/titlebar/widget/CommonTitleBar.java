// Stand-in for CommonTitleBar (com.wuhenzhizao.titlebar): a title bar with a left back button (a
// plain button showing 返回), a centre title and a right image button, set up from the layout's
// attributes (styleable CommonTitleBar in stubs/res/values/attrs.xml); clicks go to one listener as
// actions.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_IMAGE_BUTTON = 2;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        int barHeight = (int) (44 * density);
        setBackgroundColor(0xFFFFFFFF);
        if (a.getBoolean(R.styleable.CommonTitleBar_fillStatusBar, false)) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            setPadding(0, id != 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
        }

        // Only leftType 2, the default, adds a left view here; the library's other left types,
        // such as a text view or a custom view, add nothing in this stub.
        int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, TYPE_IMAGE_BUTTON);
        if (leftType == TYPE_IMAGE_BUTTON) {
            Button leftButton = new Button(context);
            leftButton.setText("返回");
            // No wider than its word, leaving the centre title the room it has.
            leftButton.setMinWidth(0);
            leftButton.setMinimumWidth(0);
            LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
            leftParams.addRule(ALIGN_PARENT_START);
            listen(leftButton, ACTION_LEFT_BUTTON);
            addView(leftButton, leftParams);
        }

        int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, TYPE_NONE);
        rightImageButton = imageButton(barHeight);
        int rightRes = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
        if (rightRes != 0) {
            rightImageButton.setImageResource(rightRes);
        }
        ((LayoutParams) rightImageButton.getLayoutParams()).addRule(ALIGN_PARENT_END);
        // Any rightType other than 2 just hides this button, whereas the library can show a right
        // text view or custom view instead.
        rightImageButton.setVisibility(rightType == TYPE_IMAGE_BUTTON ? VISIBLE : GONE);
        listen(rightImageButton, ACTION_RIGHT_BUTTON);
        addView(rightImageButton);

        centerTextView = new TextView(context);
        centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));
        centerTextView.setTextColor(0xFF222222);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - 2 * barHeight - (int) (32 * density));
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        centerParams.addRule(CENTER_HORIZONTAL);
        addView(centerTextView, centerParams);

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)));
        // Placed at the bar's bottom edge: the children are all barHeight tall, below the padding.
        lineParams.topMargin = barHeight - lineParams.height;
        addView(line, lineParams);
        a.recycle();
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    private ImageButton imageButton(int barHeight) {
        ImageButton button = new ImageButton(getContext());
        button.setBackground(null);
        button.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setLayoutParams(new LayoutParams(barHeight, barHeight));
        return button;
    }

    private void listen(View view, final int action) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(v, action, null);
                }
            }
        });
    }
}
