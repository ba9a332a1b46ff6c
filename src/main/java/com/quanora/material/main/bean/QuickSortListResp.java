/*
 * Holds one section of quick-buy goods. Unlike most answers here, data is the row list itself with
 * no paging wrapper, and message is the only field with a setter.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * One quick-buy section (hot sellers or recommended). The screen replaces message with the
 * section title.
 */
public class QuickSortListResp {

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

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * QuickHistoryResp reuses this row type, so its fields shape both answers.
     */
    public static class DataBean {

        private String imageUrl;
        private String name;
        /**
         * Price and unit arrive as separate texts; joining them, e.g. "12.50" with "box", is left
         * to the caller.
         */
        private String price;
        private String unit;
        private int goodsId;
        private String goodsType;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsType() {
            return goodsType;
        }
    }
}
