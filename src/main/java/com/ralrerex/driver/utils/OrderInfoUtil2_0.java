package com.ralrerex.driver.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the auth info text of an Alipay sign-in from the parameters the server hands out
 * (/api/Withdraw/getAliAuthParams). The text goes to AuthTask.authV2 as it is, unsigned.
 */
public class OrderInfoUtil2_0 {

    /**
     * The sign-in parameters in a fixed order.
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String app_id, String target_id, String sign_type) {
        Map<String, String> keyValues = new LinkedHashMap<>();
        keyValues.put("pid", pid);
        keyValues.put("app_id", app_id);
        keyValues.put("target_id", target_id);
        keyValues.put("sign_type", sign_type);
        return keyValues;
    }

    /**
     * "key=value" pairs joined by "&", each value URL-encoded in UTF-8; a null value counts as "".
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there.
            throw new IllegalStateException(e);
        }
    }
}
