/*
 * One page of the user's coupons together with the page count. Each coupon carries a title, a
 * description, start and end dates, and a resultType with its resultParam, all as strings.
 * MyMsgCouponResp subclasses this coupon type, so a field added here appears in both responses.
 */
package com.quanora.material.pay.bean;

import java.util.List;

public class MyCouponResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<UserCouponListBean> userCouponList;
        /**
         * The number of pages; it reads as 0 when the field is absent.
         */
        private int totalPage;

        public List<UserCouponListBean> getUserCouponList() {
            return userCouponList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class UserCouponListBean {

            private String title;
            private String describes;
            /**
             * Dates are kept as the strings received, and nothing here parses or checks them.
             */
            private String startDate;
            private String endDate;
            private String resultType;
            private String resultParam;

            public String getTitle() {
                return title;
            }

            public String getDescribes() {
                return describes;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getResultType() {
                return resultType;
            }

            public String getResultParam() {
                return resultParam;
            }
        }
    }
}
