// Stand-in for XPopup (com.lxj.xpopup): a popup in the middle of the screen whose content is the
// layout getImplLayoutId() names, inflated into it on the first show.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    /**
     * The layout of the content; 0 for none (the subclass builds it in code).
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * The width of the popup in px; 0 to size it by its content.
     */
    protected int getPopupWidth() {
        return 0;
    }

    /**
     * The most width the popup may take in px; 0 for 85% of the screen's width.
     */
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxWidth() > 0 ? getMaxWidth()
                : (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        int available = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available < max) {
            max = available;
        }
        boolean fill = getChildCount() > 0
                && getChildAt(0).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        if (getPopupWidth() > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(getPopupWidth(), max), MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(max, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
