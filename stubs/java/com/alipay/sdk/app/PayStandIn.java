// Stand-in (not the vendor's code): the one switch shared by the payment stand-ins
// (com.alipay.sdk.app.PayTask, com.tencent.mm.sdk IWXAPI.sendReq(PayReq), com.unionpay.UPPayAssistEx,
// com.umf.pay.plugin.UmfPayment). Every payment answers unpaid unless a test sets it.
package com.alipay.sdk.app;

public final class PayStandIn {

    /**
     * Tests only: true makes every payment stand-in answer "paid". Main code never sets it.
     */
    public static volatile boolean paid;

    private PayStandIn() {
    }
}
