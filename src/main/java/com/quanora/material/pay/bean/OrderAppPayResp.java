/*
 * Payment details inside data: payment id, trade number, amount and sign, all as strings. There is
 * no status code, so a failed call shows only as null data or null fields.
 */
package com.quanora.material.pay.bean;

public class OrderAppPayResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String paymentId;
        private String tradeNo;
        private String amount;
        private String sign;

        public String getPaymentId() {
            return paymentId;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getSign() {
            return sign;
        }
    }
}
