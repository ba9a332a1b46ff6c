// Stand-in for UnionPay's SDK class com.unionpay.UPPayAssistEx (payment service, not available here).
// startPay/startSEPay open UPPayResultActivity for a result, as the real payment screen would; it
// returns the extra "pay_result" that the app's onActivityResult reads: "cancel" (not paid) unless a
// test set com.alipay.sdk.app.PayStandIn.paid (then "success").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code of the payment screen. */
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        start(context, tn, mode, null);
    }

    public static void startSEPay(Context context, String spId, String sysProvider, String tn, String mode, String seType) {
        start(context, tn, mode, seType);
    }

    private static void start(Context context, String tn, String mode, String seType) {
        Intent intent = new Intent(context, UPPayResultActivity.class)
                .putExtra(UPPayResultActivity.EXTRA_TN, tn)
                .putExtra(UPPayResultActivity.EXTRA_MODE, mode)
                .putExtra(UPPayResultActivity.EXTRA_SE_TYPE, seType);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
