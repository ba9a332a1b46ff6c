/*
 * Holds a store category's goods as a list of groups, each a sub-category name with its goods
 * rows. The row type is its own, with one defaultImage text in place of a search row's image list,
 * so the two row types are not interchangeable.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * The goods of one store category, grouped by sub-category.
 */
public class StoreDetailGoodsMoreResp {

    private int code;
    /**
     * The group list itself, with no page count, so the whole category comes in one answer.
     */
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private String categoryName;
        private List<GoodsListBean> goodsList;

        public String getCategoryName() {
            return categoryName;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            private int goodsId;
            private boolean self;
            private String defaultImage;
            private String goodsName;
            private String brief;
            /**
             * Price as ready text, like popSinglePriceShow in the search row.
             */
            private String popSinglePriceShow;

            public int getGoodsId() {
                return goodsId;
            }

            public boolean isSelf() {
                return self;
            }

            public String getDefaultImage() {
                return defaultImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getBrief() {
                return brief;
            }

            public String getPopSinglePriceShow() {
                return popSinglePriceShow;
            }
        }
    }
}
