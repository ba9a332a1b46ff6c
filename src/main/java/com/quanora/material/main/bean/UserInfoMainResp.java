package com.quanora.material.main.bean;

/**
 * Order counts shown on the Mine tab.
 */
public class UserInfoMainResp {

    private int code;
    private DataBean data;
    /**
     * The error text comes under "message", as RequestUtil writes it; getMsg returns it.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return message;
    }

    public static class DataBean {

        private int unauditing;
        private int unpay;
        private int undeliver;

        public int getUnauditing() {
            return unauditing;
        }

        public int getUnpay() {
            return unpay;
        }

        public int getUndeliver() {
            return undeliver;
        }
    }
}
