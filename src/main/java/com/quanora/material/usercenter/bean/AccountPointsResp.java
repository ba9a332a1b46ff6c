/*
 * A points account: current points, frozen points, and one page of point changes with its page
 * count. Each change record gives a reason, the change as an int and addtime as a long, all nested
 * under data then detail then records, so each level can be null.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class AccountPointsResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int point;
        /**
         * Frozen points are kept apart from point, and nothing here adds or subtracts the two.
         */
        private int pointFreeze;
        private DetailBean detail;

        public int getPoint() {
            return point;
        }

        public int getPointFreeze() {
            return pointFreeze;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {

            private int totalPage;
            private List<RecordsBean> records;

            public int getTotalPage() {
                return totalPage;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public static class RecordsBean {

                private String reason;
                /**
                 * An int taken as received; nothing here adds a sign or a unit.
                 */
                private int changePoint;
                private long addtime;

                public String getReason() {
                    return reason;
                }

                public int getChangePoint() {
                    return changePoint;
                }

                public long getAddtime() {
                    return addtime;
                }
            }
        }
    }
}
