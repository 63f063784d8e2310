package com.dalriza.common.utils;

import com.orhanobut.logger.Logger;

/**
 * 日志（Logger，CommonApp中配置输出）
 */
public class LogUtil {

    /**
     * A null message is logged as "null"; Logger itself refuses null.
     */
    public static void d(String msg) {
        Logger.d(String.valueOf(msg));
    }

    public static void e(String msg) {
        Logger.e(String.valueOf(msg));
    }
}
