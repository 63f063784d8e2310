package com.ralrerex.driver.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer of an Alipay sign-in (AuthTask.authV2): resultStatus ("9000" done, "6001" cancelled,
 * "4000" and "6002" failed) and a result text of "key=value" pairs joined by "&" that carries
 * result_code ("200" on success), auth_code, user_id and alipay_open_id. With removeBrackets a
 * value given in double quotes loses them. Missing keys read as null.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;
    private String alipayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            values.put(pair.substring(0, eq), value);
        }
        resultCode = values.get("result_code");
        authCode = values.get("auth_code");
        userId = values.get("user_id");
        alipayOpenId = values.get("alipay_open_id");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
