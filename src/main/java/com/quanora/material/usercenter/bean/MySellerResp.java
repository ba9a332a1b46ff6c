/*
 * Holds one page of per-member order totals: a top-level code, then a data object with the list
 * and a total page count, each entry carrying a member name and three money figures. Fields are
 * only read here and default to 0 or null when absent.
 */
package com.quanora.material.usercenter.bean;

import java.util.List;

public class MySellerResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DistributionOrderSumListBean> distributionOrderSumList;
        private int totalPage;

        public List<DistributionOrderSumListBean> getDistributionOrderSumList() {
            return distributionOrderSumList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class DistributionOrderSumListBean {

            private String teamMemberName;
            /**
             * All three totals are Strings, so summing them across members needs parsing, and a
             * null entry must be handled first.
             */
            private String totalOrderAmount;
            private String totalAccountMoney;
            private String orderCancelAmount;

            public String getTeamMemberName() {
                return teamMemberName;
            }

            public String getTotalOrderAmount() {
                return totalOrderAmount;
            }

            public String getTotalAccountMoney() {
                return totalAccountMoney;
            }

            public String getOrderCancelAmount() {
                return orderCancelAmount;
            }
        }
    }
}
