package com.quanora.material.main.bean;

import java.util.List;

/**
 * The category tree: top categories, their sub-categories and the third level. Other answers
 * that carry the same tree (MainListResp, HomeClassResp, StoreDetailGoodsMainResp) extend it.
 */
public class SortResp {

    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private int categoryId;
        private String categoryName;
        /**
         * Banner image of the category, where the answer carries one.
         */
        private String url;
        /**
         * Marks the node picked on screen; not sent by the server.
         */
        private boolean choosed;
        private List<CategoryListBeanX> categoryList;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getUrl() {
            return url;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public List<CategoryListBeanX> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBeanX {

            private int categoryId;
            private String categoryName;
            /**
             * Marks the node picked on screen; not sent by the server.
             */
            private boolean choosed;
            private List<CategoryListBean> categoryList;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }

            public List<CategoryListBean> getCategoryList() {
                return categoryList;
            }

            public static class CategoryListBean {

                private int categoryId;
                private String categoryName;
                private String url;
                /**
                 * Marks the node picked on screen; not sent by the server.
                 */
                private boolean choosed;
                /**
                 * Goods of this category, where the answer carries them.
                 */
                private List<GoodsListBean> goodsList;

                public int getCategoryId() {
                    return categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getUrl() {
                    return url;
                }

                public boolean isChoosed() {
                    return choosed;
                }

                public void setChoosed(boolean choosed) {
                    this.choosed = choosed;
                }

                public List<GoodsListBean> getGoodsList() {
                    return goodsList;
                }

                /**
                 * A goods row, the same as a search result row.
                 */
                public static class GoodsListBean extends SearchGoodsResp.DataBean.ProductSearchVoBean {
                }
            }
        }
    }
}
