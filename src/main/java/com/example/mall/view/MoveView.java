/*
 * Draws a round 客服 button that floats over an Activity's content, can be dragged, and dials the
 * given phone number when tapped. show() adds it once at the bottom-right of the content frame.
 * onTouchEvent follows each gesture in raw screen coordinates and moves the view by translation.
 * It calls performClick only when the finger never went past the touch slop, which runs the click
 * listener set in the constructor.
 */
package com.example.mall.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.mall.R;
import com.dalriza.common.utils.PhoneUtil;

/**
 * 悬浮客服按钮：浮在页面右下角，可拖动，点一下拨打客服电话
 */
@SuppressLint("ViewConstructor")
public class MoveView extends AppCompatTextView {
    private final String phone;
    /**
     * The distance in pixels a finger may wander before a touch counts as a drag.
     */
    private final int touchSlop;
    /**
     * The finger's raw position and the view's translation at ACTION_DOWN; a drag sets translation
     * to start plus the finger's offset.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    /**
     * context must be the Activity the button floats over.
     */
    public MoveView(Context context, String phone) {
        super(context);
        this.phone = phone;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setText("客服");
        setTextColor(Color.WHITE);
        setTextSize(13);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(getResources().getColor(R.color.colorPrimary));
        setBackground(bg);
        setContentDescription("客服电话");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(getContext(), MoveView.this.phone);
            }
        });
    }

    /**
     * Adds the button over the Activity's content, once.
     */
    public void show() {
        // Once the view has a parent, later calls do nothing, so it is never added twice.
        if (getParent() != null) {
            return;
        }
        // The cast needs an Activity context; any other context makes it throw.
        FrameLayout content = ((Activity) getContext()).findViewById(android.R.id.content);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 3 the button is 156 px square, 48 px from the right and 288
        // px from the bottom.
        int size = (int) (52 * density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        lp.rightMargin = (int) (16 * density);
        lp.bottomMargin = (int) (96 * density);
        content.addView(this, lp);
    }

    /**
     * A move beyond the touch slop drags the button; a touch that stays put is a tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so they stay steady while the view
                // moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                // Consuming DOWN makes the later MOVE and UP events of this gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example with touchSlop 24: a move of 10 right and 20 down is about 22.4 px,
                // still a tap; 20 and 20 is about 28.3 px and starts the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Translation moves the view relative to its laid-out position, so the margins
                    // from show() stay in place.
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // UP is consumed here, so performClick is the only way the click listener
                    // runs.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
