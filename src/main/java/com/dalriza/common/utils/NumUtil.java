/*
 * Formats amounts for display with two decimals through Arith.formats.
 */
package com.dalriza.common.utils;

public class NumUtil {

    /**
     * 金额显示：四舍五入保留两位小数，如 12.5 → "12.50"
     */
    public static String numFormat(double num) {
        return Arith.formats(num, 2);
    }
}
