/*
 * Holds one page of goods from a search: the rows, the total page count, whether the keyword
 * matched in full, and a second product list. Its row type is also the base of the category tree's
 * goods rows through SortResp, so a field added here appears there too.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * One page of goods found by a search.
 */
public class SearchGoodsResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null rather than empty if never set, so check it before reading rows.
         */
        private List<ProductSearchVoBean> productSearchVo;
        private int totalPage;
        /**
         * False when the keyword matched only in part.
         */
        private boolean completeMatching;
        /**
         * Only its size is read.
         */
        private List<?> products;

        public List<ProductSearchVoBean> getProductSearchVo() {
            return productSearchVo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public boolean isCompleteMatching() {
            return completeMatching;
        }

        /**
         * Typed List<?>, so nothing can be put in and rows come out as Object; null when unset, so
         * check it before calling size.
         */
        public List<?> getProducts() {
            return products;
        }

        public static class ProductSearchVoBean {

            /**
             * Several image URLs; the list may be null or empty, so take index 0 only after
             * checking.
             */
            private List<String> goodsImgUrls;
            private String goodsName;
            private String brief;
            /**
             * Price kept as ready text rather than a number.
             */
            private String popSinglePriceShow;
            /**
             * A count kept as text, not int, so parse it before comparing or summing.
             */
            private String buyCount;
            private boolean self;
            private String sellerName;
            /**
             * goodsId and productId are separate keys.
             */
            private int goodsId;
            private int productId;

            public List<String> getGoodsImgUrls() {
                return goodsImgUrls;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getBrief() {
                return brief;
            }

            public String getPopSinglePriceShow() {
                return popSinglePriceShow;
            }

            public String getBuyCount() {
                return buyCount;
            }

            public boolean isSelf() {
                return self;
            }

            public String getSellerName() {
                return sellerName;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getProductId() {
                return productId;
            }
        }
    }
}
