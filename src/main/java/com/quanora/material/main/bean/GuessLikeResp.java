/*
 * Holds a list of suggested goods under data, each with a picture, a name, a display price and a
 * goods id.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * Goods suggested to the user, read from the cached JSON.
 */
public class GuessLikeResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String defaultImage;
        private String goodsName;
        /**
         * The price comes as ready-to-show text, not a number.
         */
        private String singlePriceShow;
        private int goodsId;

        public String getDefaultImage() {
            return defaultImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSinglePriceShow() {
            return singlePriceShow;
        }

        public int getGoodsId() {
            return goodsId;
        }
    }
}
