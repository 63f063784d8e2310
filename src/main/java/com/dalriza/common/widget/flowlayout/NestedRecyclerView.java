/*
 * RecyclerView for nesting inside a scrolling parent: nested scrolling is turned off, and
 * measuring with a near-unlimited AT_MOST height makes it as tall as all its rows.
 */
package com.dalriza.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在列表行里的 RecyclerView：按全部内容测量高度，不参与嵌套滚动，滑动交给外层列表
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scroll and fling gestures are then not shared with the parent through the nested
        // scrolling protocol.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // As tall as its content, also when the outer list measures rows without a limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
