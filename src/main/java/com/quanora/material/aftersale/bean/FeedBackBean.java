package com.quanora.material.aftersale.bean;

/**
 * A choice in a list dialog or tag list: id the caller branches on, name the shown text.
 */
public class FeedBackBean {

    private int id;
    private String name;

    public FeedBackBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
