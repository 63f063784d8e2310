/*
 * Custom view that draws five stars in a row and fills them up to a score that may be fractional.
 * Its size comes from fixed dp values. Drawing paints each star in the empty colour, then clips
 * the accent-coloured star to the filled fraction. Touches set a whole-star score unless noOnclick
 * has made the view read-only.
 */
package com.dalriza.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalriza.common.R;

/**
 * 五星评分：显示分数（可到小数，如 3.5 颗），可点选或只读
 */
public class Stars extends View {
    private static final int COUNT = 5;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Side of one star and the gap between two, in pixels.
     */
    private final int starSize;
    /**
     * Derived from 16dp and 4dp; at density 3 they are 48px and 12px.
     */
    private final int gap;
    /**
     * Current score, kept within 0..5 by setStarMark.
     */
    private float mark;
    /**
     * True while touches may change the mark.
     */
    private boolean touchable = true;

    public Stars(Context context) {
        this(context, null);
    }

    public Stars(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = Math.round(16 * density);
        gap = Math.round(4 * density);
        markPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /**
     * true makes the stars read-only.
     */
    public void noOnclick(boolean noOnclick) {
        touchable = !noOnclick;
    }

    /**
     * The score, from 0 to 5; a fraction fills that part of a star.
     */
    public void setStarMark(float mark) {
        // Example: 7 becomes 5 and -1 becomes 0; invalidate then redraws with the new score.
        this.mark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 (32px stars, 8px gaps) with no padding this is 5×32 + 4×8 = 192px wide and
        // 32px tall; resolveSize then fits it to the parent's spec.
        int width = getPaddingLeft() + getPaddingRight() + COUNT * starSize + (COUNT - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        makeStar();
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + gap);
            // save and restore undo this star's translate and clip before the next star.
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(star, emptyPaint);
            // Example: mark 3.5 fills star 3 (i = 3) by 0.5 and gives star 4 -0.5, which is
            // skipped; stars 0 to 2 are capped at 1.
            float filled = Math.min(1f, mark - i);
            if (filled > 0) {
                // Only the marked part of this star is painted over the empty one.
                canvas.clipRect(0, 0, starSize * filled, starSize);
                canvas.drawPath(star, markPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            // Read-only stars fall back to View's default touch handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // A touch on a star marks up to and including it.
            float x = event.getX() - getPaddingLeft();
            // Example with 32px stars and 8px gaps: x = 50 gives ceil(50 / 40) = 2 stars; a touch
            // on the left padding gives 0 or less, which setStarMark clamps to 0.
            setStarMark((float) Math.ceil(x / (starSize + gap)));
        }
        // Returning true keeps the MOVE events that follow coming to this view.
        return true;
    }

    /**
     * A five-pointed star filling a starSize square, made once.
     */
    private void makeStar() {
        // Built on the first draw and reused, since starSize never changes.
        if (!star.isEmpty()) return;
        // Points alternate between the outer radius r and an inner radius of 0.4r, one every 36
        // degrees, starting straight up at -90 degrees.
        float r = starSize / 2f;
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
