package com.quanora.material.order.bean;

/**
 * 发票类型选项: flag is the type code the screen branches on, select the tag state.
 */
public class InvoiceTypeBean {

    private int flag;
    private boolean select;
    private String name;

    public InvoiceTypeBean(int flag, boolean select, String name) {
        this.flag = flag;
        this.select = select;
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }
}
