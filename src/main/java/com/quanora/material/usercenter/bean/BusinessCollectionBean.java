package com.quanora.material.usercenter.bean;

import java.util.List;

/**
 * The goods of a quote order, one group per goods (name) with its spec text (size).
 */
public class BusinessCollectionBean {

    private List<DataBean> data;

    public BusinessCollectionBean(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String size;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
