package com.quanora.material.main.bean;

/**
 * Same envelope as HandlerReturnCodeResp (code and message).
 */
public class HandlerReturnDataResp extends HandlerReturnCodeResp {
}
