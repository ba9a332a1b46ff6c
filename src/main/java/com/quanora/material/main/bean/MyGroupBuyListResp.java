/*
 * Holds one page of the caller's group-buy rows plus the total number of pages. Each row keeps its
 * price, group number and order id as text, and its goods id and count as ints.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * One page of the caller's group buys.
 */
public class MyGroupBuyListResp {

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
         * Stays 0 if unset, which reads as no pages at all.
         */
        private int totalPage;
        private List<RecordsBean> records;

        public int getTotalPage() {
            return totalPage;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String defaultImage;
            private String goodsName;
            /**
             * Price kept as text, so this bean does no rounding; parse it before any sum.
             */
            private String changePrice;
            /**
             * "active", "finish" or "cancel".
             */
            private String type;
            private int goodsId;
            /**
             * userGroupNo and orderId are text, unlike the int goodsId, so compare them with
             * equals.
             */
            private String userGroupNo;
            private String orderId;
            private int number;

            public String getDefaultImage() {
                return defaultImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getChangePrice() {
                return changePrice;
            }

            /**
             * Compare with equals; an unset type is null and matches none of the three values.
             */
            public String getType() {
                return type;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getUserGroupNo() {
                return userGroupNo;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
