/*
 * Holds one page of scan history records: a top-level code, then a data object with the records
 * and a total page count. Each record gives a goods id, an image address, a name, a price and a
 * unit, and fields default to 0 or null when unfilled.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class ScanHistoryResp {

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

            private int goodsId;
            private String imageUrl;
            private String name;
            /**
             * Price is text and the unit is a separate field, so display code joins the two
             * itself.
             */
            private String price;
            private String unit;

            public int getGoodsId() {
                return goodsId;
            }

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
        }
    }
}
