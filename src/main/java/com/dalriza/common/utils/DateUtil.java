/*
 * Tells whether a millisecond timestamp falls on today or tomorrow in the default time zone, by
 * comparing year and day-of-year.
 */
package com.dalriza.common.utils;

import java.util.Calendar;

public class DateUtil {

    /**
     * 是否是今天（本地时区）
     */
    public static boolean isToday(long millis) {
        return isSameDay(millis, 0);
    }

    /**
     * 是否是明天（本地时区）
     */
    public static boolean isTomorrow(long millis) {
        return isSameDay(millis, 1);
    }

    private static boolean isSameDay(long millis, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over the year, so on 31 December adding one day gives 1 January of
        // the next year, and the year check still matches.
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return day.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }
}
