package com.quanora.material.order.bean;

import java.util.List;

public class OrderDetailIsGroupResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The order of a group buy: its group number and the order items.
     */
    public static class DataBean {

        private String groupNo;
        private List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> orderItem;

        public String getGroupNo() {
            return groupNo;
        }

        public List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> getOrderItem() {
            return orderItem;
        }
    }
}
