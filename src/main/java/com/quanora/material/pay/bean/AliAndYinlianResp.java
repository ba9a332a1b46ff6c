/*
 * Wraps a single payUrl string inside data; both data and payUrl read as null when absent.
 */
package com.quanora.material.pay.bean;

public class AliAndYinlianResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }
    }
}
