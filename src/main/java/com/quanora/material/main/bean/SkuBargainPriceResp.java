/*
 * Holds one user bargain: a detail block with prices, the total cut, friend counts, state and end
 * time, and a page of friend records, each with the amount that friend cut. Amounts are doubles,
 * so sums can pick up binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * State of one user bargain and the friends who cut its price.
 */
public class SkuBargainPriceResp {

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
         * Holds only records, with no page count, so this answer gives no way to tell whether more
         * friends remain past the page.
         */
        private UserBargainInfoPageBean userBargainInfoPage;
        private UserBargainDetailVOBean userBargainDetailVO;

        public UserBargainInfoPageBean getUserBargainInfoPage() {
            return userBargainInfoPage;
        }

        public UserBargainDetailVOBean getUserBargainDetailVO() {
            return userBargainDetailVO;
        }

        public static class UserBargainInfoPageBean {

            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public static class RecordsBean {

                private String userHeader;
                private String userName;
                /**
                 * Amount this friend cut off.
                 */
                private double userBargainPrice;

                public String getUserHeader() {
                    return userHeader;
                }

                public String getUserName() {
                    return userName;
                }

                /**
                 * A double; 0.0 when unset.
                 */
                public double getUserBargainPrice() {
                    return userBargainPrice;
                }
            }
        }

        public static class UserBargainDetailVOBean {

            private double price;
            /**
             * Total cut so far.
             */
            private double userBargainTotalPrice;
            /**
             * Lowest price the bargain can reach.
             */
            private double minPrice;
            /**
             * Friends who have cut so far.
             */
            private int bargainPriceNum;
            /**
             * Friends needed.
             */
            private int peopleBargainNum;
            /**
             * "active", "cancel" or "finish".
             */
            private String type;
            /**
             * End of the bargain as text that AbDateUtil.dateToTimestamp reads.
             */
            private String endTime;

            public double getPrice() {
                return price;
            }

            public double getUserBargainTotalPrice() {
                return userBargainTotalPrice;
            }

            public double getMinPrice() {
                return minPrice;
            }

            /**
             * bargainPriceNum and peopleBargainNum are ints, so work their ratio in double: 3 of 5
             * gives 0.6, while int division 3 / 5 gives 0.
             */
            public int getBargainPriceNum() {
                return bargainPriceNum;
            }

            public int getPeopleBargainNum() {
                return peopleBargainNum;
            }

            /**
             * Compare with equals; null when unset, matching none of the three states.
             */
            public String getType() {
                return type;
            }

            /**
             * Null when unset, so guard before parsing it.
             */
            public String getEndTime() {
                return endTime;
            }
        }
    }
}
