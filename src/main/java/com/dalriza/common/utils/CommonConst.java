/*
 * Shared constants: the login-expired event code and the first-run preference keys.
 */
package com.dalriza.common.utils;

public class CommonConst {
    public static final int ACTION_LOGIN_EXPIRED = 0xff_b6;
    public static final String KEY_NOT_FIRST = "KEY_START_FIRST";
    public static final String KEY_NOT_FIRST_MAIN = "KEY_NOT_FIRST_MAIN";
}
