/*
 * Holds a response with a status code, an error text and a data object. The data carries a token,
 * a ticket and a nested user record with userId, mallUserId, mobile and username. All fields are
 * exposed through getters only.
 */
package com.quanora.material.login.bean;

public class LoginRegistResp {

    private int code;
    /**
     * The error text comes under "message", as RequestUtil writes it; getMsg returns it.
     */
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the parsed data had no user record, the default for an unset object field.
         */
        private PopUserInfoBean popUserInfo;
        private String token;
        private String ticket;

        public PopUserInfoBean getPopUserInfo() {
            return popUserInfo;
        }

        public String getToken() {
            return token;
        }

        public String getTicket() {
            return ticket;
        }

        public static class PopUserInfoBean {

            /**
             * Two separate numeric ids are kept, each with its own getter.
             */
            private int userId;
            private int mallUserId;
            private String mobile;
            private String username;

            public int getUserId() {
                return userId;
            }

            public int getMallUserId() {
                return mallUserId;
            }

            public String getMobile() {
                return mobile;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
