/*
 * Signed payment parameters inside data, each kept as a string: partnerid, prepayid, package,
 * noncestr, timestamp and sign.
 */
package com.quanora.material.pay.bean;

import com.google.gson.annotations.SerializedName;

public class WxResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and this Gson annotation maps
         * it to the JSON key "package". The field can be renamed, but changing the annotation
         * value stops the key from being read.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
