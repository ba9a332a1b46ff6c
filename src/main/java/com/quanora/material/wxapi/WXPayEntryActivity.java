/*
 * Receives WeChat payment results and routes the user according to a "payFlag" int saved in
 * SharedPreferences before payment started. With flag 1, success opens the success screen with the
 * stored order id, posts an order-refresh event and closes the confirm screen, while failure opens
 * the fail screen. With flag 2, success and failure each show a toast, and success also closes the
 * deposit recharge screen. Results arrive through handleIntent, called from both onCreate and
 * onNewIntent.
 */
package com.quanora.material.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.material.R;
import com.quanora.material.pay.activity.AdvanceDepositRechargeUMActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.material.pay.activity.PayFailActivity;
import com.quanora.material.pay.activity.PaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // The API must exist before handleIntent, and onNewIntent relies on this field too.
        api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
        gson = new Gson();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, a later getIntent would still return the first launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // 5: WeChat pay response type
        if (resp.getType() == 5) {
            Log.e("quanora",resp.errCode+"");
        }

        // Only type 5 (pay) responses are acted on, and only they call finish.
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                // If no flag was saved, the default 0 matches neither branch, so the screen just
                // closes.
                if (SPUtil.getInt("payFlag", 0) == 1) {

                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("orderId", SPUtil.getString("paySuccessOrderId")));
                    EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                    AppManager.getAppManager().finishActivity(ConfirmUMPayActivity.class);
                }else if (SPUtil.getInt("payFlag", 0) == 2) {
                    ToastUtil.showMessage(mContext,"支付成功");
                    AppManager.getAppManager().finishActivity(AdvanceDepositRechargeUMActivity.class);
                }
            } else if (resp.errCode == -1) {
                if (SPUtil.getInt("payFlag", 0) == 1) {
                    startActivity(new Intent(mContext, PayFailActivity.class));
                }else if (SPUtil.getInt("payFlag", 0) == 2) {
                    ToastUtil.showMessage(mContext,"支付失败");
                }

            } else if (resp.errCode == -2) {

                // A cancel shows this toast whatever the payFlag is.
                ToastUtil.showMessage(mContext,"用户取消了支付");
            }

            // Other error codes skip every branch but still close the screen.
            finish();
        }
    }



}
