// Stand-in for Alipay's SDK class com.alipay.sdk.app.PayTask (payment service, not available here).
// pay() answers as a finished payment screen would, in the "key={value};..." form the app's PayResult
// reads: resultStatus 6001 (cancelled, not paid) unless a test set PayStandIn.paid (then 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Blocks like the real call (the app runs it on a worker thread) and returns the result string.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (PayStandIn.paid) {
            return "resultStatus={9000};memo={};result={" + (orderInfo == null ? "" : orderInfo) + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
