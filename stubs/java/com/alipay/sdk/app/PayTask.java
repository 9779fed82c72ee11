// Stand-in for the Alipay SDK's PayTask, which answers unpaid. There is no Alipay client or
// Alipay server here, so payV2 never pays: it always answers resultStatus "4000" (payment failed)
// with a memo saying no Alipay client is available. It never answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Keys as the app's PayResult reads them: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored, unlike the Alipay SDK, which sends the order to
        // Alipay.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "未找到支付宝客户端，订单未支付");
        return result;
    }
}
