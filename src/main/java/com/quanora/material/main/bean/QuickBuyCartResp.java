/*
 * Holds the rows of the quick-buy cart with the cart total. Each row carries its goods, unit price
 * as text, quantity, spec map and a choice flag. QuickBuyCartSettlementResp reuses this row type,
 * so a change here reshapes that answer as well.
 */
package com.quanora.material.main.bean;

import java.util.List;
import java.util.Map;

/**
 * The quick-buy cart.
 */
public class QuickBuyCartResp {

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
         * Null rather than empty if never set, so check it before reading rows.
         */
        private List<CartRowListBean> cartRowList;
        /**
         * Money as text, e.g. "12.50".
         */
        private String totalPrice;

        public List<CartRowListBean> getCartRowList() {
            return cartRowList;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public static class CartRowListBean {

            /**
             * id is the row's own key, kept apart from goodsId.
             */
            private int id;
            private int goodsId;
            private String goodsImgUrl;
            private String goodsName;
            /**
             * Text like totalPrice; a line amount needs parsing first, e.g. "2.50" times a
             * quantity of 4 gives 10.00.
             */
            private String unitPrice;
            /**
             * Spec name to value, shown through Map.toString.
             */
            private Map<String, String> goodsAddon;
            private int quantity;
            private boolean choice;

            public int getId() {
                return id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            /**
             * Null when unset; Map.toString on a two-entry map gives text such as {color=red,
             * size=A4}, in the order the map type keeps.
             */
            public Map<String, String> getGoodsAddon() {
                return goodsAddon;
            }

            public int getQuantity() {
                return quantity;
            }

            /**
             * Whether the row is ticked; false when unset.
             */
            public boolean isChoice() {
                return choice;
            }
        }
    }
}
