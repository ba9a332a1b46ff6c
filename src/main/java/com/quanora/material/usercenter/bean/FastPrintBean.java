package com.quanora.material.usercenter.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Quick-print items sent in a request. The caller builds quickPrintList from
 * new JSONArray(getData().toString()), so each item prints itself as its JSON object.
 */
public class FastPrintBean {

    private List<DataBean> data;

    public FastPrintBean(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One print job: the uploaded file, page count, binding, layout, colour mode, copies and remark.
     */
    public static class DataBean {

        private int accessoryId;
        private String bind;
        private int pageNo;
        private String printUnity;
        private String printWay;
        private int quantity;
        private String remark;
        private String printAmount;

        public void setAccessoryId(int accessoryId) {
            this.accessoryId = accessoryId;
        }

        public void setBind(String bind) {
            this.bind = bind;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPrintUnity(String printUnity) {
            this.printUnity = printUnity;
        }

        public void setPrintWay(String printWay) {
            this.printWay = printWay;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPrintAmount(String printAmount) {
            this.printAmount = printAmount;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
