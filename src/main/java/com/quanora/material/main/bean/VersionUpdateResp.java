package com.quanora.material.main.bean;

/**
 * The newest app version.
 */
public class VersionUpdateResp {

    private int code;
    private DataBean data;
    /**
     * The error text comes under "message", as RequestUtil writes it; getMsg returns it.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return message;
    }

    public static class DataBean {

        private String versionNo;
        /**
         * Versions below this must update.
         */
        private String versionMin;
        private String versionContent;
        private boolean versionForce;
        private String downloadUrl;

        public String getVersionNo() {
            return versionNo;
        }

        public String getVersionMin() {
            return versionMin;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public boolean isVersionForce() {
            return versionForce;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
