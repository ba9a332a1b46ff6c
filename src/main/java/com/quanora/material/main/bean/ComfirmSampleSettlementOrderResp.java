/*
 * Holds a parsed settlement answer: freight, payable amount and pick-up addresses, all under data.
 */
package com.quanora.material.main.bean;

import com.quanora.material.order.bean.AdvanceOrderResp;
import java.util.List;

/**
 * Settlement of a sample or points order.
 */
public class ComfirmSampleSettlementOrderResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Freight and payable amount come as text, ready to show.
         */
        private String freightPrice;
        private String payableAmount;
        /**
         * The rows reuse AdvanceOrderResp's pick-up address type rather than a type of their own.
         */
        private List<AdvanceOrderResp.DataBean.PickUpAddressListBean> pickUpAddressList;

        public String getFreightPrice() {
            return freightPrice;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public List<AdvanceOrderResp.DataBean.PickUpAddressListBean> getPickUpAddressList() {
            return pickUpAddressList;
        }
    }
}
