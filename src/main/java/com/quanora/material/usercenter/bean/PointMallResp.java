/*
 * Holds the point mall's page data: a top-level code, then a data object with the current point
 * balance, an address and two lists. One list holds SKUs with their point cost and the other holds
 * coupons with their point cost. Each list item is its own static nested class, and every field is
 * read-only here, defaulting to 0 or null.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class PointMallResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, like needPoints and the coupon's point, so a balance check compares the values
         * directly without parsing.
         */
        private int point;
        private String url;
        private List<PointSkuVOListBean> pointSkuVOList;
        private List<PointCouponVOListBean> pointCouponVOList;

        public int getPoint() {
            return point;
        }

        public String getUrl() {
            return url;
        }

        public List<PointSkuVOListBean> getPointSkuVOList() {
            return pointSkuVOList;
        }

        public List<PointCouponVOListBean> getPointCouponVOList() {
            return pointCouponVOList;
        }

        public static class PointSkuVOListBean {

            private int goodsId;
            private int sku;
            private String skuName;
            private String skuImage;
            private int needPoints;

            public int getGoodsId() {
                return goodsId;
            }

            public int getSku() {
                return sku;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getSkuImage() {
                return skuImage;
            }

            public int getNeedPoints() {
                return needPoints;
            }
        }

        public static class PointCouponVOListBean {

            private int couponId;
            private String title;
            /**
             * Separate from the data object's url at the top level, so each coupon carries its own
             * address.
             */
            private String url;
            private int point;

            public int getCouponId() {
                return couponId;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getPoint() {
                return point;
            }
        }
    }
}
