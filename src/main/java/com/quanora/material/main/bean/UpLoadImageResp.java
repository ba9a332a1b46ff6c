package com.quanora.material.main.bean;

import java.util.List;

/**
 * Files just uploaded. The rows are sent back whole (as JSON) to register them.
 */
public class UpLoadImageResp {

    private int code;
    private List<FilesListBean> filesList;

    public int getCode() {
        return code;
    }

    public List<FilesListBean> getFilesList() {
        return filesList;
    }

    public static class FilesListBean {

        private String name;
        private String filePath;
        private String uniqueId;
        /**
         * Set to filePath before the rows are sent back.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
