/*
 * Holds one parsed response: a code, a message and one DataBean per bargain goods item. The fields
 * have getters only, so the values come from the parsed JSON.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * The bargain goods on offer, each with the caller's own state.
 */
public class BargainListResp {

    private int code;
    /**
     * Stays null unless the parsed JSON supplies a data array.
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

    /**
     * One offered goods item, together with its ids and the caller's bargain state.
     */
    public static class DataBean {

        private String defaultImage;
        private String goodsName;
        private int number;
        /**
         * 0 not joined, 1 joined, 2 done.
         */
        private int bargainState;
        private int productId;
        private int goodsId;
        private int bargainId;
        private int userBargainId;

        public String getDefaultImage() {
            return defaultImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getNumber() {
            return number;
        }

        public int getBargainState() {
            return bargainState;
        }

        public int getProductId() {
            return productId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getBargainId() {
            return bargainId;
        }

        public int getUserBargainId() {
            return userBargainId;
        }
    }
}
