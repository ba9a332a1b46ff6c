package com.quanora.material.main.bean;

/**
 * Answer to opening a bargain; data is the id of the user's new bargain.
 */
public class BargainCodeResp {

    private int code;
    /**
     * Id of the opened user bargain, handed on as an int extra ("bargainId" or "UserbargainId").
     */
    private int data;
    private String message;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
