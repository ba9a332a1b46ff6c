package com.quanora.material.main.bean;

/**
 * Same envelope as HandlerReturnCodeResp, read through getMsg.
 */
public class HandlerReturnMsgCodeResp extends HandlerReturnCodeResp {

    /**
     * Returns message: the text comes under "message", as RequestUtil writes it.
     */
    public String getMsg() {
        return getMessage();
    }
}
