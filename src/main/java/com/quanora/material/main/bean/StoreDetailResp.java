/*
 * Holds one store's profile: its image, name, texts, contact numbers, coordinates and whether the
 * caller has collected it.
 */
package com.quanora.material.main.bean;

/**
 * One store's details.
 */
public class StoreDetailResp {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private boolean isCollect;
        private String sellerImageUrl;
        private String sellerName;
        private String brief;
        /**
         * One service number, or several joined by commas.
         */
        private String supportService;
        private String description;
        private String addr;
        /**
         * Three separate contact texts; any of them may be null when unset.
         */
        private String sellerMobile;
        private String sellerTel;
        private String sellerQq;
        /**
         * Coordinates as text; Double.parseDouble turns "31.23" into 31.23 and throws on null or
         * "", so guard before use.
         */
        private String latitude;
        private String longitude;

        /**
         * The getter is named isIsCollect because the field itself is called isCollect; callers
         * must use this exact name.
         */
        public boolean isIsCollect() {
            return isCollect;
        }

        public String getSellerImageUrl() {
            return sellerImageUrl;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getBrief() {
            return brief;
        }

        /**
         * Split on commas to get each number: "1,3" gives ["1","3"] and a lone "2" gives ["2"];
         * null when unset, so check first.
         */
        public String getSupportService() {
            return supportService;
        }

        public String getDescription() {
            return description;
        }

        public String getAddr() {
            return addr;
        }

        public String getSellerMobile() {
            return sellerMobile;
        }

        public String getSellerTel() {
            return sellerTel;
        }

        public String getSellerQq() {
            return sellerQq;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
