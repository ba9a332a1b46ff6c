/*
 * Favourite goods as a flat list with no page count: goods id, name, default image, price text and
 * seller name. An absent list reads as null rather than empty.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class MyFavoriteResp {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int goodsId;
        private String goodsName;
        private String defaultImage;
        /**
         * The price is held as text; nothing here formats or parses it.
         */
        private String popSinglePriceShow;
        private String sellerName;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public String getPopSinglePriceShow() {
            return popSinglePriceShow;
        }

        public String getSellerName() {
            return sellerName;
        }
    }
}
