/*
 * Holds one page of a store list: a result code, and under data the store rows plus the page
 * count. Each row carries a seller's id, logo, name, address, order count, distance and
 * coordinates as text, and a follow flag. Only that flag has a setter, so every other field keeps
 * the value it was given when the object was filled.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * One page of stores (sellers).
 */
public class StoreResp {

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
        /**
         * Count of pages in the whole list, not of rows on this page.
         */
        private int totalPage;

        public List<SellerVOListBean> getSellerVOList() {
            return sellerVOList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class SellerVOListBean {

            private int sellerId;
            private String logoUrl;
            private String sellerName;
            private boolean self;
            private String addr;
            private int orderNum;
            /**
             * Distance as text, read by FormatDistanceUtil.
             */
            private String distance;
            /**
             * Coordinates as decimal text; null when the store has none.
             */
            private String latitude;
            /**
             * Same text form as latitude, so both must be parsed before they are used as numbers.
             */
            private String longitude;
            /**
             * Changed by the screen after a follow or unfollow.
             */
            private boolean collect;

            public int getSellerId() {
                return sellerId;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getSellerName() {
                return sellerName;
            }

            public boolean isSelf() {
                return self;
            }

            public String getAddr() {
                return addr;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public String getDistance() {
                return distance;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public boolean isCollect() {
                return collect;
            }

            /**
             * The one mutable field, so a row already held in a list can flip its follow state in
             * place without loading the page again.
             */
            public void setCollect(boolean collect) {
                this.collect = collect;
            }
        }
    }
}
