package com.quanora.material.aftersale.bean;

import com.google.gson.Gson;

/**
 * One score of a goods comment. The caller builds goodsPointList from
 * new JSONArray(list.toString()), so each score prints itself as its JSON object.
 */
public class CommentBean {

    private int goodsPoint;
    private String typeId;

    public void setGoodsPoint(int goodsPoint) {
        this.goodsPoint = goodsPoint;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
