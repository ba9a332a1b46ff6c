/*
 * Has the same page shape as MyCouponResp, a total page count and a coupon list, but with its own
 * nested coupon type that only inherits the MyCouponResp coupon fields and getters.
 */
package com.quanora.material.pay.bean;

import java.util.List;

public class MyMsgCouponResp {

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
         * The page count; it reads as 0 when absent.
         */
        private int totalPage;
        private List<UserCouponListBean> userCouponList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<UserCouponListBean> getUserCouponList() {
            return userCouponList;
        }

        /**
         * The same coupon as in the coupon list.
         */
        public static class UserCouponListBean extends MyCouponResp.DataBean.UserCouponListBean {
        }
    }
}
