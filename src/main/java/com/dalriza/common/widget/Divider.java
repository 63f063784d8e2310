/*
 * Draws horizontal lines between RecyclerView rows. getItemOffsets reserves height pixels below
 * each row except the last, and onDraw paints a rectangle of the chosen colour into that gap,
 * across the list's width inside its padding. Both use isLast, so the space and the line always
 * agree.
 */
package com.dalriza.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：行与行之间一条给定颜色、给定高度（px）的横线，最后一行下面没有
 * <pre>
 *     Divider.builder().color(color).height(px).build()
 * </pre>
 */
public class Divider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private Divider(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        height = builder.height;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Example: with height 2, a row 100px tall takes 102px, the last 2 being the divider
            // gap.
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list between its left and right padding, not the row's own width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            // Drawn in the gap left by getItemOffsets, following the row while it moves.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed has NO_POSITION and is treated like the last row: no gap and no
        // line.
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }

    public static class Builder {
        /**
         * Unset values stay 0: a zero height draws nothing and colour 0 is fully transparent.
         */
        private int color;
        private int height;

        /**
         * A colour value (not a resource id).
         */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * Height in pixels.
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
