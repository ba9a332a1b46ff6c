/*
 * Carries a code, a message and a list of date-and-member-count pairs, with data being the list
 * itself rather than an object holding one.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class TeamPeopleResp {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private int memberCount;

        public String getDate() {
            return date;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }
}
