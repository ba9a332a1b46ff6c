/*
 * Carries one page of goods rows and the total page count. The rows reuse the category tree's
 * goods type, which extends the search result row, so a row here has the same fields as a search
 * row.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * One page of goods of a category (popApi/mall/goods/search/searchGoodsList).
 */
public class MainListDaijiaGongResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> productSearchVo;

        public int getTotalPage() {
            return totalPage;
        }

        public List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> getProductSearchVo() {
            return productSearchVo;
        }
    }
}
