/*
 * A status code, a message and a boolean answer in data; an absent data reads as false.
 */
package com.quanora.material.usercenter.bean;

public class IsTeamLeaderResp {

    private int code;
    private String message;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getData() {
        return data;
    }
}
