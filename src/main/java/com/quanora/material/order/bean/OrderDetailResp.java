/*
 * Holds the reply for one order: a code, a message and the order itself. The order type extends
 * MyOrderResp's record, so it has the record's id, status, amount due, seller info and items. It
 * adds the creation time, memo, shipping contact, amount parts as text, a comment flag, the
 * invoice and the payments made. Each added field's type is Serializable, and serializing an order
 * also writes the inherited record fields.
 */
package com.quanora.material.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResp {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One order in full: the fields of a list record plus shipping, amounts, invoice and payments.
     * Serializable because it is passed as an Intent extra.
     */
    public static class DataBean extends MyOrderResp.DataBean.RecordsBean {

        /**
         * Creation time as text; no date parsing happens here.
         */
        private String createtime;
        private String memo;
        private String shipName;
        private String shipMobile;
        private String shipArea;
        private String shipAddr;
        /**
         * Total, freight and the three discount parts are text, so any sum built from them has to
         * parse them first.
         */
        private String totalAmount;
        private String costFreight;
        private String pmtGoods;
        private String pmtOrder;
        private String pmtRandom;
        private boolean comment;
        /**
         * The same invoice type as the checkout preview uses, so invoice fields have one shape in
         * both places.
         */
        private AdvanceOrderResp.TaxResultDto orderTax;
        private List<orderPayListBean> orderPayList;

        public String getCreatetime() {
            return createtime;
        }

        public String getMemo() {
            return memo;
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

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getCostFreight() {
            return costFreight;
        }

        public String getPmtGoods() {
            return pmtGoods;
        }

        public String getPmtOrder() {
            return pmtOrder;
        }

        public String getPmtRandom() {
            return pmtRandom;
        }

        public boolean isComment() {
            return comment;
        }

        public AdvanceOrderResp.TaxResultDto getOrderTax() {
            return orderTax;
        }

        public List<orderPayListBean> getOrderPayList() {
            return orderPayList;
        }

        /**
         * Serializable so the payment list is written along with the order when the order is
         * serialized.
         */
        public static class orderPayListBean implements Serializable {

            private String payName;
            private String money;
            private String payTime;

            public String getPayName() {
                return payName;
            }

            public String getMoney() {
                return money;
            }

            public String getPayTime() {
                return payTime;
            }
        }
    }
}
