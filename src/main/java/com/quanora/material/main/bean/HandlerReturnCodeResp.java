package com.quanora.material.main.bean;

/**
 * Envelope every answer shares: RequestUtil reads code and message from the server's JSON and
 * builds its own answers (network errors, download done) from them.
 */
public class HandlerReturnCodeResp {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
