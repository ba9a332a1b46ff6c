/*
 * Carries a code, a message text and one data object with a role id and an apply type, all
 * read-only; unlike the paged responses it has no list or page count.
 */
package com.quanora.material.usercenter.bean;

public class SellerGroupResp {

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

        private int roleId;
        private String applyType;

        public int getRoleId() {
            return roleId;
        }

        public String getApplyType() {
            return applyType;
        }
    }
}
