// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): signing in with an Alipay account.
// Sign-in is a service not rebuilt here: it answers with the account the system property
// "signin.alipay.user_id" gives (resultStatus "9000", result
// "success=true&result_code=200&auth_code=<new code>&user_id=<id>"), and cancels
// (resultStatus "6001") when none is set.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Called on a worker thread; returns resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        String userId = System.getProperty("signin.alipay.user_id");
        if (TextUtils.isEmpty(userId)) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
        } else {
            String authCode = UUID.randomUUID().toString().replace("-", "");
            answer.put("resultStatus", "9000");
            answer.put("result", "success=true&result_code=200&auth_code=" + authCode + "&user_id=" + userId);
        }
        answer.put("memo", "");
        return answer;
    }
}
