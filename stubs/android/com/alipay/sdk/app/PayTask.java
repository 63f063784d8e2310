// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): paying through Alipay. Billing is a
// service not rebuilt here, so every payment answers unpaid: resultStatus "6001" (the user left
// without paying) with an empty result and memo. A test may answer in its place through the
// handler below, which is null outside the tests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Answers a payment instead of the stand-in; set by tests only. */
    public interface Handler {
        Map<String, String> payV2(Activity activity, String orderInfo);
    }

    public static volatile Handler handler;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Called on a worker thread; returns resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Handler h = handler;
        if (h != null) {
            return h.payV2(activity, orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
