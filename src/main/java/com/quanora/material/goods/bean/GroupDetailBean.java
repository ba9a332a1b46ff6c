/*
 * Holds a response with a status code, a message and a data object listing members, each entry
 * carrying one avatar URL in userHeader. Unparsed parts stay null.
 */
package com.quanora.material.goods.bean;

import java.util.List;

public class GroupDetailBean {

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

    public static class DataBean {

        private List<GroupDetailListBean> groupDetailList;

        public List<GroupDetailListBean> getGroupDetailList() {
            return groupDetailList;
        }

        public static class GroupDetailListBean {

            private String userHeader;

            public String getUserHeader() {
                return userHeader;
            }

            /**
             * The only setter in this class, so entries can also be built and filled in code.
             */
            public void setUserHeader(String userHeader) {
                this.userHeader = userHeader;
            }
        }
    }
}
