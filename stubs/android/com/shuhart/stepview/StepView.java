// Stand-in for StepView (com.shuhart.stepview): a row of numbered circles joined by lines, each
// with its label below; the steps up to the current one are coloured. A tap on a step reports its
// index; go() moves the current step.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours and sizes here are fixed and the XML attributes are ignored, whereas the library's
 * StepView takes its circle, line and text colours and sizes from attributes set in layout XML.
 */
public class StepView extends View {

    public interface OnStepClickListener {
        void onStepClick(int step);
    }

    private static final int DONE_COLOR = 0xFF2196F3;
    private static final int TODO_COLOR = 0xFFBBBBBB;

    private final List<String> steps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float labelGap;
    private final float labelSize;
    private int currentStep;
    private OnStepClickListener listener;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        labelGap = 8 * density;
        labelSize = 13 * getResources().getDisplayMetrics().scaledDensity;
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), (int) (8 * density)),
                getPaddingRight(), Math.max(getPaddingBottom(), (int) (8 * density)));
    }

    public void setSteps(List<String> steps) {
        this.steps.clear();
        this.steps.addAll(steps);
        currentStep = 0;
        requestLayout();
        invalidate();
    }

    public void setOnStepClickListener(OnStepClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Makes the given step the current one; the change is drawn at once (animate is not used).
     */
    public void go(int step, boolean animate) {
        // The library animates this move when animate is true; here every move is drawn at once.
        if (step >= 0 && step < steps.size()) {
            currentStep = step;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(labelSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) (getPaddingTop() + 2 * radius + labelGap + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        return steps.isEmpty() ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) steps.size();
    }

    private float centerX(int index) {
        return getPaddingLeft() + cellWidth() * (index + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (steps.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cy = getPaddingTop() + radius;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < steps.size() - 1; i++) {
            paint.setColor(i < currentStep ? DONE_COLOR : TODO_COLOR);
            canvas.drawLine(centerX(i) + radius + 4 * density, cy, centerX(i + 1) - radius - 4 * density, cy, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < steps.size(); i++) {
            int color = i <= currentStep ? DONE_COLOR : TODO_COLOR;
            float cx = centerX(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);

            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(radius);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(i + 1), cx, cy - (fm.ascent + fm.descent) / 2, paint);

            paint.setColor(i == currentStep ? 0xFF222222 : 0xFF888888);
            paint.setTextSize(labelSize);
            fm = paint.getFontMetrics();
            canvas.drawText(steps.get(i), cx, cy + radius + labelGap - fm.ascent, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (steps.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int step = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
            if (step >= 0 && step < steps.size()) {
                performClick();
                if (listener != null) {
                    listener.onStepClick(step);
                }
            }
        }
        return true;
    }
}
