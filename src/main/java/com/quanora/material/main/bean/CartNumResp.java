package com.quanora.material.main.bean;

/**
 * A single number under data: the cart count, or for the company-name check the id of the
 * company already registered (0 for none).
 */
public class CartNumResp {

    private int code;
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
