// Stand-in for CommonTitleBar (com.wuhenzhizao.titlebar): a title bar with a left back button, a
// centre title and a right image button or text, set up from the layout's attributes
// (styleable CommonTitleBar in stubs/res/values/attrs.xml); clicks go to one listener as actions.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_CENTER_TEXT = 9;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT_VIEW = 1;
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
        int barHeight = a.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight, (int) (44 * density));
        setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, 0xFFFFFFFF));
        if (a.getBoolean(R.styleable.CommonTitleBar_fillStatusBar, false)) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            setPadding(0, id != 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
        }

        int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, TYPE_IMAGE_BUTTON);
        if (leftType == TYPE_IMAGE_BUTTON) {
            ImageButton leftButton = imageButton(barHeight);
            int res = a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0);
            if (res != 0) {
                leftButton.setImageResource(res);
            } else {
                leftButton.setImageDrawable(new BackArrow(density));
            }
            leftButton.setContentDescription("返回");
            ((LayoutParams) leftButton.getLayoutParams()).addRule(ALIGN_PARENT_START);
            listen(leftButton, ACTION_LEFT_BUTTON);
            addView(leftButton);
        } else if (leftType == TYPE_TEXT_VIEW) {
            TextView leftText = sideText(barHeight, a.getString(R.styleable.CommonTitleBar_leftText),
                    a.getColor(R.styleable.CommonTitleBar_leftTextColor, 0xFF333333));
            ((LayoutParams) leftText.getLayoutParams()).addRule(ALIGN_PARENT_START);
            listen(leftText, ACTION_LEFT_TEXT);
            addView(leftText);
        }

        int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, TYPE_NONE);
        rightImageButton = imageButton(barHeight);
        int rightRes = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
        if (rightRes != 0) {
            rightImageButton.setImageResource(rightRes);
        }
        ((LayoutParams) rightImageButton.getLayoutParams()).addRule(ALIGN_PARENT_END);
        rightImageButton.setVisibility(rightType == TYPE_IMAGE_BUTTON ? VISIBLE : GONE);
        listen(rightImageButton, ACTION_RIGHT_BUTTON);
        addView(rightImageButton);
        if (rightType == TYPE_TEXT_VIEW) {
            TextView rightText = sideText(barHeight, a.getString(R.styleable.CommonTitleBar_rightText),
                    a.getColor(R.styleable.CommonTitleBar_rightTextColor, 0xFF333333));
            ((LayoutParams) rightText.getLayoutParams()).addRule(ALIGN_PARENT_END);
            listen(rightText, ACTION_RIGHT_TEXT);
            addView(rightText);
        }

        centerTextView = new TextView(context);
        centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));
        centerTextView.setTextColor(a.getColor(R.styleable.CommonTitleBar_centerTextColor, 0xFF222222));
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.CommonTitleBar_centerTextSize, 18 * getResources().getDisplayMetrics().scaledDensity));
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - 2 * barHeight - (int) (32 * density));
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        centerParams.addRule(CENTER_HORIZONTAL);
        addView(centerTextView, centerParams);

        if (a.getBoolean(R.styleable.CommonTitleBar_showBottomLine, true)) {
            View line = new View(context);
            line.setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_bottomLineColor, 0xFFDDDDDD));
            LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)));
            // Placed at the bar's bottom edge: the children are all barHeight tall, below the padding.
            lineParams.topMargin = barHeight - lineParams.height;
            addView(line, lineParams);
        }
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

    private TextView sideText(int barHeight, String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        return tv;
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

    /**
     * The default left image: a "<" chevron drawn in dark grey.
     */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(float density) {
            size = (int) (20 * density);
            paint.setColor(0xFF333333);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float l = getBounds().left, t = getBounds().top;
            float w = getBounds().width(), h = getBounds().height();
            Path path = new Path();
            path.moveTo(l + w * 0.65f, t + h * 0.15f);
            path.lineTo(l + w * 0.3f, t + h * 0.5f);
            path.lineTo(l + w * 0.65f, t + h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
