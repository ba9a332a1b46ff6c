package com.quanora.material.main.bean;

import java.util.List;

/**
 * Goods the caller bought before; the rows are those of QuickSortListResp.
 */
public class QuickHistoryResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<QuickSortListResp.DataBean> records;

        public List<QuickSortListResp.DataBean> getRecords() {
            return records;
        }
    }
}
