// Stand-in for Alipay's PayTask (the Alipay SDK is not served by any registry). Billing is a plain
// stand-in: there is no Alipay, so every order is answered unpaid ("6001", cancelled by the user)
// unless a test has set another status with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String resultStatus = "6001";
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next orders are answered with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** For tests only: the order string the latest payV2 was given. */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }
}
