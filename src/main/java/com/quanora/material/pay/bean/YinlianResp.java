/*
 * Wraps one string, tn, inside data; both read as null when absent.
 */
package com.quanora.material.pay.bean;

public class YinlianResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
