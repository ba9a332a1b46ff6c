/*
 * Holds one page of distribution order entries: a top-level code, then a data object with the
 * entry list and a total page count. Each entry names a team member and gives a goods name, an
 * order amount, a status text and a mobile number. Nothing here sets a field, so unfilled values
 * read as 0 or null.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class MySellerMoneyResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DistributionOrderInfoVoBean> distributionOrderInfoVo;
        private int totalPage;

        public List<DistributionOrderInfoVoBean> getDistributionOrderInfoVo() {
            return distributionOrderInfoVo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class DistributionOrderInfoVoBean {

            private String teamMemberName;
            private String goodsName;
            /**
             * Amount and status are both Strings, so neither can be compared numerically without
             * parsing.
             */
            private String orderMoney;
            private String orderStatus;
            private String mobile;

            public String getTeamMemberName() {
                return teamMemberName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
