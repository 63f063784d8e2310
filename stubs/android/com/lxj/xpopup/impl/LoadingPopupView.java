// Stand-in for XPopup (com.lxj.xpopup): a modal popup with an indeterminate spinner
// (android.R.id.progress).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    public LoadingPopupView(Context context) {
        super(context);
    }

    /**
     * Only a spinner here; XPopup's loading popup also shows an optional title text.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        ProgressBar bar = new ProgressBar(getContext());
        bar.setId(android.R.id.progress);
        bar.setIndeterminate(true);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
