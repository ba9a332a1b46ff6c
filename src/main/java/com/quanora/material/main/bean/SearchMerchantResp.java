/*
 * Holds one page of merchants from a search, each with its rating, order count and a short list of
 * goods. The goods list gives only each entry's id and images.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * One page of merchants found by a search.
 */
public class SearchMerchantResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MerchantListBean> merchantList;
        /**
         * Stays 0 if unset, which reads as no pages at all.
         */
        private int totalPage;

        public List<MerchantListBean> getMerchantList() {
            return merchantList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class MerchantListBean {

            private int sellerId;
            private String logoUrl;
            private String sellerName;
            /**
             * Rating as text, e.g. "3.6".
             */
            private String comment;
            /**
             * An int; 0 when unset.
             */
            private int orderNum;
            private List<GoodsInfoListBean> goodsInfoList;

            public int getSellerId() {
                return sellerId;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getSellerName() {
                return sellerName;
            }

            /**
             * Rating as text; Float.parseFloat("3.6") gives 3.6, while null throws
             * NullPointerException and "" throws NumberFormatException, so guard before parsing.
             */
            public String getComment() {
                return comment;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public List<GoodsInfoListBean> getGoodsInfoList() {
                return goodsInfoList;
            }

            public static class GoodsInfoListBean {

                private int goodsId;
                /**
                 * One String despite the plural name, unlike the List<String> of the same name in
                 * SearchGoodsResp.
                 */
                private String goodsImgUrls;

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsImgUrls() {
                    return goodsImgUrls;
                }
            }
        }
    }
}
