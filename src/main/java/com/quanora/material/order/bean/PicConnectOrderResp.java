/*
 * Status code and message of a response; an absent code reads as 0 and an absent message as null.
 */
package com.quanora.material.order.bean;

public class PicConnectOrderResp {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
