package com.quanora.material.main.bean;

/**
 * The order just saved.
 */
public class ComfirmOrderCodeResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        /**
         * "paper" and "copy" orders wait for the freight to be set before payment.
         */
        private String promotionType;

        public String getOrderId() {
            return orderId;
        }

        public String getPromotionType() {
            return promotionType;
        }
    }
}
