/*
 * One page of the user's images with its page count. Each image has an id, URL, name, size as a
 * double and createTime as a long.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class MyImageResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<RecordsBean> records;

        public int getTotalPage() {
            return totalPage;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private int id;
            private String url;
            private String name;
            /**
             * A double, so a fractional size keeps its fraction; nothing here converts its unit.
             */
            private double size;
            /**
             * Kept as a raw long; nothing here turns it into a date.
             */
            private long createTime;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public double getSize() {
                return size;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
