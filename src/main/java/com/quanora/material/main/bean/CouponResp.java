/*
 * Holds one parsed response: a code and a list of claimable coupons, each with an id, a title and
 * a description.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * Coupons the user can claim.
 */
public class CouponResp {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is the id that identifies the coupon.
         */
        private int couponId;
        private String title;
        private String describes;

        public int getCouponId() {
            return couponId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribes() {
            return describes;
        }
    }
}
