/*
 * Small conversions: dp to pixels by screen density, and second-based timestamps to local date
 * text.
 */
package com.dalriza.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AllUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 秒级时间戳（文本）转 年月日时分秒，如 "2024年05月01日 12:00:00"。
     * Text that is not a number is returned unchanged.
     */
    public static String secondsToDateTime(String time) {
        try {
            long seconds = Long.parseLong(time.trim());
            // Date takes milliseconds, hence seconds times 1000.
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
