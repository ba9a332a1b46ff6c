/*
 * Carries the choices made when a design item is put in the cart. These are the design text, the
 * goods type, a template id, a truss count kept as text along with its SKU id, and an urgent flag.
 * It is a plain Serializable holder whose getters and setters only read and write these fields.
 */
package com.quanora.material.goods.bean;

import java.io.Serializable;

/**
 * 设计购物车需要用到的对象
 */
public class AddDesignBean implements Serializable {
    private String designDesc;      //需要设计的参数 姓名或者LOGO等
    private String goodsType;       //SIMPLE=普通商品 DESIGN=设计商品（姓名或LOGO）
    private int templetId;          //模板编号
    private String trussNum;          //托数
    private int trussSkuId;         //SKUID
    /**
     * If a field is never set, Java defaults apply: the int fields read 0, the String fields null
     * and urgent false.
     */
    private boolean urgent;               // 是否加急

    public String getDesignDesc() {
        return designDesc;
    }

    public void setDesignDesc(String designDesc) {
        this.designDesc = designDesc;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public int getTempletId() {
        return templetId;
    }

    public void setTempletId(int templetId) {
        this.templetId = templetId;
    }

    public String getTrussNum() {
        return trussNum;
    }

    public void setTrussNum(String trussNum) {
        this.trussNum = trussNum;
    }

    public int getTrussSkuId() {
        return trussSkuId;
    }

    public void setTrussSkuId(int trussSkuId) {
        this.trussSkuId = trussSkuId;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }
}
