package com.ralrerex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that runs from the right edge to the left and starts over, whatever its
 * length (the notice strip of the home tab, item_home_notice). init measures the text and the
 * screen, so it runs again after each setText; startScroll starts the run.
 */
public class MarqueeTextView extends AppCompatTextView implements Runnable {
    /**
     * Pixels moved per step, and the time between steps in ms.
     */
    private static final int STEP = 2;
    private static final long DELAY = 20;

    private int screenWidth;
    private int textWidth;
    /**
     * The scroll position: the text starts at -screenWidth (off the right edge) and is gone at
     * textWidth.
     */
    private int offset;
    private boolean running;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One line that is never wrapped or cut, so the whole text can run through.
        setSingleLine(true);
        setEllipsize(null);
    }

    /**
     * Measures the current text and the screen's width, and puts the text back at the right edge.
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        textWidth = (int) getPaint().measureText(getText().toString());
        offset = -screenWidth;
        scrollTo(offset, 0);
    }

    public void startScroll() {
        running = true;
        removeCallbacks(this);
        postDelayed(this, DELAY);
    }

    @Override
    public void run() {
        offset += STEP;
        if (offset > textWidth) {
            offset = -screenWidth;
        }
        scrollTo(offset, 0);
        if (running) {
            postDelayed(this, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The banner's pages are recycled views: a page shown again goes on running.
        if (running) {
            removeCallbacks(this);
            postDelayed(this, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
