package com.dalriza.common.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtils {
    /**
     * 两次有效点击的最小间隔
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * Returns true when the click may go on: at least 500 ms since the last click that was let
     * through. A refused click does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
