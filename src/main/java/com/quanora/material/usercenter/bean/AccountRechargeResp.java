/*
 * One page of recharge records with its page count. Each record has a message, the amount as a
 * string and mtime as a long.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class AccountRechargeResp {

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

            private String message;
            /**
             * The amount is kept as text, so it has to be parsed before any arithmetic.
             */
            private String importMoney;
            private long mtime;

            public String getMessage() {
                return message;
            }

            public String getImportMoney() {
                return importMoney;
            }

            public long getMtime() {
                return mtime;
            }
        }
    }
}
