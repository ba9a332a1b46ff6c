/*
 * Carries a code and one data object describing a team: a member's mobile and name, the team name
 * and id, and two counts.
 */
package com.quanora.material.usercenter.bean;

public class TeamDetailResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String memberMobile;
        private String memberName;
        private String teamName;
        /**
         * Both counts are ints that start at 0 when unfilled, so a missing value cannot be told
         * apart from a real zero.
         */
        private int memberCount;
        private int applyCount;
        private int teamId;

        public String getMemberMobile() {
            return memberMobile;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public int getTeamId() {
            return teamId;
        }
    }
}
