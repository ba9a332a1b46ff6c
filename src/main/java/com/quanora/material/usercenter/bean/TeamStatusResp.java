/*
 * Holds one page of team members: a top-level code, then a data object with the member list and a
 * total page count, each member giving a user id, a name and a mobile number. Fields are only read
 * here and default to 0 or null.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class TeamStatusResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TeamMemerVoListBean> teamMemerVoList;
        private int totalPage;

        public List<TeamMemerVoListBean> getTeamMemerVoList() {
            return teamMemerVoList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class TeamMemerVoListBean {

            private int userId;
            private String memberName;
            private String memberMobile;

            public int getUserId() {
                return userId;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberMobile() {
                return memberMobile;
            }
        }
    }
}
