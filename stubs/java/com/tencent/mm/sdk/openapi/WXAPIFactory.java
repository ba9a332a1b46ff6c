// Stand-in for WeChat SDK class com.tencent.mm.sdk.openapi.WXAPIFactory. WeChat is not available here:
// the IWXAPI it makes plays WeChat's part. A PayReq is answered the way WeChat answers it, by starting
// the app's <package>.wxapi.WXPayEntryActivity with the response in the extras; handleIntent turns
// those extras back into a PayResp for the handler. The answer is "cancelled by the user" (errCode -2)
// unless a test set com.alipay.sdk.app.PayStandIn.paid (then 0).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayStandIn;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * The context may be an activity that is not attached yet (the app calls this from a field
     * initializer), so it is only used when a request is sent.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    private static class StandInWXAPI implements IWXAPI {

        private static final String EXTRA_TYPE = "standin_wx_resp_type";
        private static final String EXTRA_ERR_CODE = "standin_wx_resp_err_code";
        private static final String EXTRA_PREPAY_ID = "standin_wx_resp_prepay_id";
        private static final int ERR_OK = 0;
        private static final int ERR_USER_CANCEL = -2;

        private final Context mContext;
        private String mAppId;

        StandInWXAPI(Context context, String appId) {
            this.mContext = context;
            this.mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq payReq = (PayReq) req;
            Intent intent = new Intent();
            intent.setClassName(mContext, mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_TYPE, payReq.getType());
            intent.putExtra(EXTRA_ERR_CODE, PayStandIn.paid ? ERR_OK : ERR_USER_CANCEL);
            intent.putExtra(EXTRA_PREPAY_ID, payReq.prepayId);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            if (intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
