/*
 * Formats millisecond timestamps as text and turns formatted times into a relative Chinese phrase.
 * Each call makes its own SimpleDateFormat, so calls from different threads never share one.
 */
package com.dalriza.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Interval lengths in milliseconds; the L suffix makes the products long.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 毫秒时间戳 → "yyyy-MM-dd HH:mm:ss"
     */
    public static String millis2String(long millis) {
        return millis2String(millis, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 格式的时间转为相对现在的说法：
     * 不到1分钟（含将来的时间）"刚刚"，不到1小时"x分钟前"，不到1天"x小时前"，不到7天"x天前"，
     * 更早的显示日期 "yyyy-MM-dd"。Text in another format is returned unchanged.
     */
    public static String getTranslateTime(String time) {
        Date date;
        try {
            date = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Example: a time 90 minutes ago gives diff 5,400,000 ms, past HOUR but under DAY, so
        // 5,400,000 / 3,600,000 = 1 by integer division and the text is 1小时前.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
