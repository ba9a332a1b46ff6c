/*
 * A wallet summary with a status code and message: credit used and advance as strings, coupon
 * count and points as ints. Absent ints read as 0, so a missing count looks the same as a real
 * zero.
 */
package com.quanora.material.pay.bean;

public class MyWalletResp {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String creditUse;
        private int couponNum;
        private int point;
        private String advance;

        public String getCreditUse() {
            return creditUse;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public int getPoint() {
            return point;
        }

        public String getAdvance() {
            return advance;
        }
    }
}
