/*
 * Holds one parsed response: a code, a message and a list of group-buy goods rows, each with an
 * id, a picture, a name, a price and a number.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * Goods on offer for group buying; the rows are read by GroupBuyAdapter.
 */
public class GroupBuyResp {

    private int code;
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

        private int goodsId;
        private String defaultImage;
        private String goodsName;
        /**
         * The price is kept as text, so it can be shown without formatting.
         */
        private String changePrice;
        private int number;

        public int getGoodsId() {
            return goodsId;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getChangePrice() {
            return changePrice;
        }

        public int getNumber() {
            return number;
        }
    }
}
