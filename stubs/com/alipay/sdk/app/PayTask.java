// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: no Alipay here, so every payment answers unpaid (cancelled) unless a test sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus that payV2 answers: 6001 is "cancelled by the user", 9000 would be paid. */
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the next payments answer. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    /**
     * Returns at once; the Alipay SDK blocks until the payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "Alipay is not available");
        return result;
    }
}
