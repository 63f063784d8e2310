/*
 * Centre popup on XPopup showing a title, rich text with tappable spans, and cancel and confirm
 * buttons. The setters only store values; onCreate, run when the popup's layout is inflated,
 * copies them into the views and wires the buttons, so the setters must be called before the popup
 * is shown. Each button dismisses the popup and then calls its listener, if one is set.
 */
package com.dalriza.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalriza.common.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 居中弹窗：标题、可点击的富文本内容（ClickableSpan）和取消/确定两个按钮
 */
public class SpanStrPopup extends CenterPopupView {
    private String title;
    private CharSequence content;
    private String cancelText;
    private String confirmText;
    /**
     * Listeners are read at tap time, so a later setListener still takes effect.
     */
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public SpanStrPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_span_str;
    }

    /**
     * A null cancel or confirm text keeps the label from the layout; a null title or content shows
     * as empty text.
     */
    public SpanStrPopup setTitleContent(String title, CharSequence content, String cancelText, String confirmText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        return this;
    }

    /**
     * Either listener may be null; that button then only dismisses.
     */
    public SpanStrPopup setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        // Without LinkMovementMethod the ClickableSpans in the content get no taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured block Android draws over a tapped span.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        if (cancelText != null) tvCancel.setText(cancelText);
        if (confirmText != null) tvConfirm.setText(confirmText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so a listener may show another popup at once.
                dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) confirmListener.onConfirm();
            }
        });
    }
}
