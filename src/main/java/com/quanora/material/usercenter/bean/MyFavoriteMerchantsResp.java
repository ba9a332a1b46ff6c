/*
 * One page of favourite sellers with its page count. Each seller has sellerId, doorheadName, logo
 * URL, address, order count, and self and collect flags.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class MyFavoriteMerchantsResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SellerVOListBean> sellerVOList;
        private int totalPage;

        public List<SellerVOListBean> getSellerVOList() {
            return sellerVOList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class SellerVOListBean {

            private int sellerId;
            private String doorheadName;
            private String logoUrl;
            private String addr;
            /**
             * Reads as 0 when absent, the same as a real zero.
             */
            private int orderNum;
            /**
             * self and collect are primitives, so absent values read as false.
             */
            private boolean self;
            private boolean collect;

            public int getSellerId() {
                return sellerId;
            }

            public String getDoorheadName() {
                return doorheadName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getAddr() {
                return addr;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public boolean isSelf() {
                return self;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }
        }
    }
}
