package com.quanora.material.main.bean;

/**
 * Order made from a finished bargain.
 */
public class SaveBargainOrderResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * True when the order needs no payment.
         */
        private boolean notPayFlag;
        private String orderId;

        public boolean isNotPayFlag() {
            return notPayFlag;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
