/*
 * Holds one page of the user's orders: a code, the page count and the order records. Each record
 * carries id, status, promotion type and amount due as text, the seller's info, and its items.
 * Records, seller info and items all implement Serializable, and each item's file list holds
 * OrderItemFileResp rows that are Serializable too, so a record can be serialized whole.
 * OrderDetailResp extends RecordsBean, so any change to a record's fields also changes the order
 * detail type.
 */
package com.quanora.material.order.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<RecordsBean> records;

        public int getTotalPage() {
            return totalPage;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One order in the list. Serializable, as the order detail extends it.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Id and status are text, not numbers, so compare them as strings.
             */
            private String orderId;
            private String orderStatus;
            private String promotionType;
            private String payableAmount;
            private SuppInfoVoBean suppInfoVo;
            private List<OrderItemBean> orderItem;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public String getPayableAmount() {
                return payableAmount;
            }

            public SuppInfoVoBean getSuppInfoVo() {
                return suppInfoVo;
            }

            public List<OrderItemBean> getOrderItem() {
                return orderItem;
            }

            /**
             * Must stay Serializable: it is a field of RecordsBean, and serializing a record whose
             * field holds a non-serializable object fails.
             */
            public static class SuppInfoVoBean implements Serializable {

                private boolean self;
                private String sellerName;
                private String doorheadName;

                public boolean isSelf() {
                    return self;
                }

                public String getSellerName() {
                    return sellerName;
                }

                public String getDoorheadName() {
                    return doorheadName;
                }
            }

            /**
             * Serializable because it is passed as an Intent extra.
             */
            public static class OrderItemBean implements Serializable {

                /**
                 * Three int ids tell apart the order row, its goods and its product; the other
                 * values, price and quantity included, are text.
                 */
                private int orderItemId;
                private int goodsId;
                private int productId;
                private String name;
                private String goodsImgUrl;
                private String goodsType;
                private String itemType;
                private String addon;
                private String unit;
                private String price;
                private String quantity;
                private boolean comment;
                /**
                 * Files attached to this item; their row type is also Serializable, which keeps
                 * the item serializable.
                 */
                private List<OrderItemFileResp.DataBean> fileList;

                public int getOrderItemId() {
                    return orderItemId;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public int getProductId() {
                    return productId;
                }

                public String getName() {
                    return name;
                }

                public String getGoodsImgUrl() {
                    return goodsImgUrl;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public String getItemType() {
                    return itemType;
                }

                public String getAddon() {
                    return addon;
                }

                public String getUnit() {
                    return unit;
                }

                public String getPrice() {
                    return price;
                }

                public String getQuantity() {
                    return quantity;
                }

                public boolean getComment() {
                    return comment;
                }

                public List<OrderItemFileResp.DataBean> getFileList() {
                    return fileList;
                }
            }
        }
    }
}
