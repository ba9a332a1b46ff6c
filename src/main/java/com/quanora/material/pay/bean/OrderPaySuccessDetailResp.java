/*
 * Details of a paid order with a status code: the payable amount and the shipping name, mobile,
 * area and address as strings, plus itemFileFlag.
 */
package com.quanora.material.pay.bean;

public class OrderPaySuccessDetailResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive boolean, so an absent flag reads as false and cannot be told apart from an
         * explicit false.
         */
        private boolean itemFileFlag;
        private String payableAmount;
        private String shipName;
        private String shipMobile;
        private String shipArea;
        private String shipAddr;

        public boolean isItemFileFlag() {
            return itemFileFlag;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public String getShipName() {
            return shipName;
        }

        public String getShipMobile() {
            return shipMobile;
        }

        public String getShipArea() {
            return shipArea;
        }

        public String getShipAddr() {
            return shipAddr;
        }
    }
}
