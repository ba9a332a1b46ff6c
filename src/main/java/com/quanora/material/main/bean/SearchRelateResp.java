package com.quanora.material.main.bean;

import java.util.List;

/**
 * Keywords related to what is typed.
 */
public class SearchRelateResp {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
