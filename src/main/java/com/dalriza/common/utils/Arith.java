/*
 * Rounds a double half-up to a fixed number of decimals, e.g. 2.345 at scale 2 gives "2.35".
 */
package com.dalriza.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的数值运算
 */
public class Arith {

    /**
     * 四舍五入保留 scale 位小数，返回不带科学计数法的文本
     */
    public static String formats(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
