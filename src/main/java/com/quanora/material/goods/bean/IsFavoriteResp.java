/*
 * Holds a response with a status code, a message and a boolean flag that isData returns.
 */
package com.quanora.material.goods.bean;

public class IsFavoriteResp {

    private int code;
    private String message;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }
}
