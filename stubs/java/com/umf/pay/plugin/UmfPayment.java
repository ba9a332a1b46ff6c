// Stand-in for UMF pay SDK class com.umf.pay.plugin.UmfPayment (payment service, not available here).
// pay() opens UmfPayResultActivity for a result under request code 6568, as the real payment screen
// would; the result is RESULT_CANCELED with extras "code"/"msg" (not paid) unless a test set
// com.alipay.sdk.app.PayStandIn.paid (then RESULT_OK, after which the app asks its server).
package com.umf.pay.plugin;

import android.app.Activity;
import android.content.Intent;

import com.umf.pay.sdk.UmfRequest;

public class UmfPayment {

    /** Request code the payment result comes back under. */
    public static final int REQUEST_CODE = 6568;

    private UmfPayment() {
    }

    public static void pay(Activity activity, UmfRequest request) {
        Intent intent = new Intent(activity, UmfPayResultActivity.class)
                .putExtra(UmfPayResultActivity.EXTRA_CHANNEL, request.channel)
                .putExtra(UmfPayResultActivity.EXTRA_TRADE_NO, request.tradeNo)
                .putExtra(UmfPayResultActivity.EXTRA_AMOUNT, request.amount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
