/*
 * Holds the order amount for a quick-print order, kept as text under data.
 */
package com.quanora.material.main.bean;

/**
 * Price of a quick-print order.
 */
public class FastPrintResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderAmount;

        public String getOrderAmount() {
            return orderAmount;
        }
    }
}
