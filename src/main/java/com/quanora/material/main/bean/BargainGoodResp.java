/*
 * Holds one parsed response: a code and a DataBean describing one bargain goods item. The class
 * has getters only and no code in it sets the fields, so the values come from the parsed JSON.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * Detail of one bargain goods item (popApi/bargain/getBargainGoodsDetail).
 */
public class BargainGoodResp {

    private int code;
    /**
     * Stays null unless the parsed JSON supplies a data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Picture URLs of the item; defaultImage is a separate single picture.
         */
        private List<String> imageList;
        private String defaultImage;
        /**
         * Count of users taking part.
         */
        private int number;
        /**
         * The price before bargaining, kept as a number while the other text fields are strings.
         */
        private double originPrice;
        private String productIntro;
        private String areaZone;
        private String weight;
        private String goodsName;
        /**
         * Stock left.
         */
        private int store;
        /**
         * End of the bargain as text that AbDateUtil.dateToTimestamp reads.
         */
        private String endTime;

        public List<String> getImageList() {
            return imageList;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public int getNumber() {
            return number;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public String getProductIntro() {
            return productIntro;
        }

        public String getAreaZone() {
            return areaZone;
        }

        public String getWeight() {
            return weight;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getStore() {
            return store;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
