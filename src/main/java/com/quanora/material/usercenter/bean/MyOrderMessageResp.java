/*
 * Holds one page of order records: a top-level code, then a data object with the records list and
 * a total page count. No field is written inside these classes, so each getter returns 0 or null
 * until the fields are filled from outside.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class MyOrderMessageResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;
        private int totalPage;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class RecordsBean {

            private String orderId;
            private String orderStatusDesc;
            /**
             * Kept as text, so a caller must parse it before doing any arithmetic on amounts.
             */
            private String orderAmount;
            private long createTime;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatusDesc() {
                return orderStatusDesc;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
