/*
 * Pairs a spec option id with its square object from the goods response, a plain Serializable
 * holder filled through the constructor or the setters.
 */
package com.quanora.material.goods.bean;

import java.io.Serializable;

/**
 * 规格返回的对象
 */
public class InfoBean implements Serializable {
    private int optionId;       //规格属性选项ID
    private GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean squareVO;

    /**
     * Stores both arguments as given; squareVO is kept by reference, so later changes to that
     * object show through this bean.
     */
    public InfoBean(int optionId, GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean squareVO) {
        this.optionId = optionId;
        this.squareVO = squareVO;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean getSquareVO() {
        return squareVO;
    }

    public void setSquareVO(GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean squareVO) {
        this.squareVO = squareVO;
    }
}
