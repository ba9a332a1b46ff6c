/*
 * A credit account response: the amount used and the limit as strings, and one page of credit
 * entries with its page count. The data nests in three levels, data then creditList then rows, so
 * any level can be null and callers step down with a check at each.
 */
package com.quanora.material.pay.bean;

import java.util.List;

public class MyLineOfCreditResp {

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
         * Amounts stay as strings, so any sum or comparison needs parsing first.
         */
        private String creditUse;
        private String creditLimit;
        private CreditListBean creditList;

        public String getCreditUse() {
            return creditUse;
        }

        public String getCreditLimit() {
            return creditLimit;
        }

        public CreditListBean getCreditList() {
            return creditList;
        }

        public static class CreditListBean {

            /**
             * The page count of the credit entries; it reads as 0 when absent.
             */
            private int totalPage;
            private List<RowsBean> rows;

            public int getTotalPage() {
                return totalPage;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {

                /**
                 * orderId is a string, so leading zeros or non-digit ids come through unchanged.
                 */
                private String orderId;
                private String money;
                private String message;
                private long mtime;

                public String getOrderId() {
                    return orderId;
                }

                public String getMoney() {
                    return money;
                }

                public String getMessage() {
                    return message;
                }

                public long getMtime() {
                    return mtime;
                }
            }
        }
    }
}
