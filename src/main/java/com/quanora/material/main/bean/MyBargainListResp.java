/*
 * Holds one page of the caller's bargain rows plus the total number of pages. Each row names its
 * goods, product, bargain and the user's own bargain by separate int ids, and its state by a text
 * type.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * One page of the caller's own bargains.
 */
public class MyBargainListResp {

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
             * An int count; 0 when unset.
             */
            private int number;
            /**
             * "active", "finish" or "cancel".
             */
            private String type;
            private int productId;
            private int goodsId;
            /**
             * userBargainId and bargainId are separate keys and cannot stand in for each other.
             */
            private int userBargainId;
            private int bargainId;

            public String getDefaultImage() {
                return defaultImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getNumber() {
                return number;
            }

            /**
             * Compare with equals; an unset type is null and matches none of the three values.
             */
            public String getType() {
                return type;
            }

            public int getProductId() {
                return productId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getUserBargainId() {
                return userBargainId;
            }

            public int getBargainId() {
                return bargainId;
            }
        }
    }
}
