// Stand-in for UMF's payment screen (started by com.umf.pay.plugin.UmfPayment). It shows nothing and
// finishes at once: RESULT_CANCELED with extras "code" and "msg" (not paid), or RESULT_OK when a test
// set com.alipay.sdk.app.PayStandIn.paid.
// Needs a manifest entry: <activity android:name="com.umf.pay.plugin.UmfPayResultActivity"/>.
package com.umf.pay.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayStandIn;

public class UmfPayResultActivity extends Activity {

    static final String EXTRA_CHANNEL = "channel";
    static final String EXTRA_TRADE_NO = "tradeNo";
    static final String EXTRA_AMOUNT = "amount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent().putExtra("tradeNo", getIntent().getStringExtra(EXTRA_TRADE_NO));
        if (PayStandIn.paid) {
            setResult(RESULT_OK, data.putExtra("code", "0000").putExtra("msg", "支付成功"));
        } else {
            setResult(RESULT_CANCELED, data.putExtra("code", "cancel").putExtra("msg", "用户取消支付"));
        }
        finish();
    }
}
