// Stand-in for XPopup (com.lxj.xpopup): the base of every popup. The popup is a view shown in a
// full-screen android.app.Dialog whose background dims the screen and takes the taps outside it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;
    private boolean destroyed;

    public BasePopupView(Context context) {
        super(context);
        // Taps on the popup itself must not reach the background, which closes it.
        setClickable(true);
    }

    /**
     * Builds the popup's content. Called once, on the first show, before onCreate.
     */
    protected void initPopupContent() {
    }

    /**
     * Called once, on the first show, after the content is built.
     */
    protected void onCreate() {
    }

    /**
     * Where the popup sits on the screen; centred by default.
     */
    protected FrameLayout.LayoutParams createPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Shows the popup; a dismissed popup is shown again, unless isDestroyOnDismiss was set.
     */
    public BasePopupView show() {
        if (destroyed || isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public void smartDismiss() {
        dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            protected void onStop() {
                // Runs within every dismissal (buttons, back, code), before dismiss() returns.
                super.onStop();
                onDialogDismissed();
            }
        };
        Host host = new Host(getContext());
        host.setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        host.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        host.addView(this, createPopupLayoutParams());
        d.setContentView(host);
        d.setCancelable(popupInfo.dismissOnBackPressed);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    private void onDialogDismissed() {
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroyed = true;
            ((ViewGroup) getParent()).removeView(this);
            dialog = null;
        }
    }

    /**
     * The full-screen layer in the dialog. With popupInfo.atView set, it puts the popup under
     * that view (above it when there is no room below), kept inside the screen.
     */
    private class Host extends FrameLayout {
        Host(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View anchor = popupInfo.atView;
            if (anchor == null) {
                return;
            }
            int[] at = new int[2];
            int[] own = new int[2];
            anchor.getLocationOnScreen(at);
            getLocationOnScreen(own);
            View popup = BasePopupView.this;
            int w = popup.getMeasuredWidth();
            int h = popup.getMeasuredHeight();
            int x = Math.max(0, Math.min(at[0] - own[0], getWidth() - w));
            int y = at[1] - own[1] + anchor.getHeight();
            if (y + h > getHeight()) {
                y = Math.max(0, at[1] - own[1] - h);
            }
            popup.layout(x, y, x + w, y + h);
        }
    }
}
