// Stand-in for UMF pay SDK class com.umf.pay.sdk.UmfRequest (the order handed to UmfPayment.pay).
package com.umf.pay.sdk;

public class UmfRequest {

    /** wx, alipay or upay: the wallet the payment goes through. */
    public String channel;
    public String merId;
    public String merCustId;
    public String tradeNo;
    public String amount;
    public String sign;
}
