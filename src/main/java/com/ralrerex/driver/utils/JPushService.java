/*
 * Extends the push library's JCommonService without adding or overriding anything.
 */
package com.ralrerex.driver.utils;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
