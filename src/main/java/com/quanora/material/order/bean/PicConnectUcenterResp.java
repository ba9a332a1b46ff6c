/*
 * A response with a status code, a message and a list of entries that each carry only an id. An
 * absent list reads as null rather than empty, so callers check it before iterating.
 */
package com.quanora.material.order.bean;

import java.util.List;

public class PicConnectUcenterResp {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
