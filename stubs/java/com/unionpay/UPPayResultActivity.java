// Stand-in for UnionPay's payment screen (started by com.unionpay.UPPayAssistEx). It shows nothing and
// finishes at once with the result the caller's onActivityResult reads: extra "pay_result" = "cancel"
// (not paid), or "success" when a test set com.alipay.sdk.app.PayStandIn.paid.
// Needs a manifest entry: <activity android:name="com.unionpay.UPPayResultActivity"/>.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayStandIn;

public class UPPayResultActivity extends Activity {

    static final String EXTRA_TN = "tn";
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_SE_TYPE = "seType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = PayStandIn.paid;
        setResult(paid ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
        finish();
    }
}
