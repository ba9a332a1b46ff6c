/*
 * Holds what settling the chosen quick-buy rows returns: the rows again, pick-up points, the
 * delivery address, the tax result and two amounts. It borrows its address, pick-up and tax types
 * from AdvanceOrderResp in the order package and its row type from QuickBuyCartResp, so changes
 * there reshape this answer too.
 */
package com.quanora.material.main.bean;

import com.quanora.material.order.bean.AdvanceOrderResp;
import java.util.List;

/**
 * Settlement of the chosen quick-buy rows.
 */
public class QuickBuyCartSettlementResp {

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
         * Comma separated cart ids, sent back when the order is made.
         */
        private String cartIds;
        private List<QuickBuyCartResp.DataBean.CartRowListBean> cartRowList;
        private List<AdvanceOrderResp.DataBean.PickUpAddressListBean> pickUpAddressList;
        private AdvanceOrderResp.AddressBean address;
        private AdvanceOrderResp.TaxResultDto taxResultDto;
        /**
         * totalPrice and payableAmount are two separate texts; neither is computed from the other
         * here.
         */
        private String totalPrice;
        private String payableAmount;

        /**
         * One string such as "3,7,9" for three rows; split it on commas to get the single ids.
         */
        public String getCartIds() {
            return cartIds;
        }

        public List<QuickBuyCartResp.DataBean.CartRowListBean> getCartRowList() {
            return cartRowList;
        }

        public List<AdvanceOrderResp.DataBean.PickUpAddressListBean> getPickUpAddressList() {
            return pickUpAddressList;
        }

        public AdvanceOrderResp.AddressBean getAddress() {
            return address;
        }

        public AdvanceOrderResp.TaxResultDto getTaxResultDto() {
            return taxResultDto;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getPayableAmount() {
            return payableAmount;
        }
    }
}
