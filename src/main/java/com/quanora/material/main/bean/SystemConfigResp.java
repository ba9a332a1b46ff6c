/*
 * Holds the settings reply: a result code, a message, and a list of rows, each an int id with its
 * value text and a description. Nothing here looks a row up by id, and every field keeps its
 * default (0 or null) until filled.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * The app's settings, one row per setting id.
 */
public class SystemConfigResp {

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

        private int id;
        private String paramValue;
        private String paramDesc;

        public int getId() {
            return id;
        }

        public String getParamValue() {
            return paramValue;
        }

        public String getParamDesc() {
            return paramDesc;
        }
    }
}
