package com.quanora.material.order.bean;

/**
 * 发票内容选项. Same shape as InvoiceTypeBean (flag, select, name).
 */
public class InvoiceContentBean extends InvoiceTypeBean {

    public InvoiceContentBean(int flag, boolean select, String name) {
        super(flag, select, name);
    }
}
