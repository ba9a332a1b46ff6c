// Stand-in for WeChat SDK class com.tencent.mm.sdk.modelpay.PayResp (WeChat's answer to a PayReq);
// IWXAPI.handleIntent hands it to the app's IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
