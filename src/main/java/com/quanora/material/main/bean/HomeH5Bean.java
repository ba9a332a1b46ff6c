package com.quanora.material.main.bean;

/**
 * Message that the H5 pages send to the "homePage" handler: where to go (type) and with what
 * (val).
 */
public class HomeH5Bean {

    private String type;
    private String val;

    public String getType() {
        return type;
    }

    public String getVal() {
        return val;
    }
}
