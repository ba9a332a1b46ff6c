/*
 * A plain data holder for an order-payment response: an envelope with a numeric code, a message
 * and a nested DataBean. DataBean carries the order's identifiers, status, timestamp and money
 * figures as strings, plus a list of per-seller bonus entries. No type here validates, converts or
 * computes anything: each setter stores its argument unchanged and each getter returns the stored
 * field. Whatever fills the object decides which fields end up set, and any field left unset keeps
 * the Java default: null for objects, 0 for int, false for boolean.
 */
package com.quanora.material.pay.bean;

import java.util.List;

/**
 * Top-level envelope. The meaning of each code value is decided by the code that reads it, not
 * here.
 */
public class OrderPayDataResp {

    /**
     * A primitive int, so a response that never sets it reads as 0 and cannot be told apart from
     * an explicit code of 0.
     */
    private int code;
    /**
     * Stays null until it is set. Callers must check it before reading nested fields, for example
     * when the code signals an error.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every money field below is a String, so a caller must parse it before doing arithmetic. No
     * number format or currency scale is enforced in this class.
     */
    public static class DataBean {

        private String orderId;
        private String payStatus;
        /**
         * Kept as raw text. This class defines no date format and does no parsing.
         */
        private String createtime;
        private String promotionType;
        /**
         * The other amount fields follow the same rule: an unparsed string that may be null or
         * empty.
         */
        private String payableAmount;
        private String randomDiscount;
        private String costFreight;
        private String surplusPayed;
        private String payed;
        private String advance;
        private String creditUse;
        private String scholarship;
        private String allExplodeMoney;
        private String deductionScholarship;
        private String factoryQQ;
        /**
         * May be null rather than empty if it is never set. Callers must handle both cases before
         * iterating.
         */
        private List<SellerBonusListBean> sellerBonusList;
        private String payChannel;
        /**
         * A primitive boolean, so it defaults to false when never set.
         */
        private boolean existOtherMer;

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public boolean isExistOtherMer() {
            return existOtherMer;
        }

        public void setExistOtherMer(boolean existOtherMer) {
            this.existOtherMer = existOtherMer;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public String getRandomDiscount() {
            return randomDiscount;
        }

        public void setRandomDiscount(String randomDiscount) {
            this.randomDiscount = randomDiscount;
        }

        public String getCostFreight() {
            return costFreight;
        }

        public void setCostFreight(String costFreight) {
            this.costFreight = costFreight;
        }

        public String getSurplusPayed() {
            return surplusPayed;
        }

        public void setSurplusPayed(String surplusPayed) {
            this.surplusPayed = surplusPayed;
        }

        public String getPayed() {
            return payed;
        }

        public void setPayed(String payed) {
            this.payed = payed;
        }

        public String getAdvance() {
            return advance;
        }

        public void setAdvance(String advance) {
            this.advance = advance;
        }

        public String getCreditUse() {
            return creditUse;
        }

        public void setCreditUse(String creditUse) {
            this.creditUse = creditUse;
        }

        public String getScholarship() {
            return scholarship;
        }

        public void setScholarship(String scholarship) {
            this.scholarship = scholarship;
        }

        public String getAllExplodeMoney() {
            return allExplodeMoney;
        }

        public void setAllExplodeMoney(String allExplodeMoney) {
            this.allExplodeMoney = allExplodeMoney;
        }

        public String getDeductionScholarship() {
            return deductionScholarship;
        }

        public void setDeductionScholarship(String deductionScholarship) {
            this.deductionScholarship = deductionScholarship;
        }

        public String getFactoryQQ() {
            return factoryQQ;
        }

        public void setFactoryQQ(String factoryQQ) {
            this.factoryQQ = factoryQQ;
        }

        /**
         * Returns the stored list reference itself. Changes a caller makes to the list are
         * therefore visible through this bean.
         */
        public List<SellerBonusListBean> getSellerBonusList() {
            return sellerBonusList;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to that list show up here.
         */
        public void setSellerBonusList(List<SellerBonusListBean> sellerBonusList) {
            this.sellerBonusList = sellerBonusList;
        }

        /**
         * One entry per seller. Both bonus fields are kept as strings with no numeric checks, and
         * nothing here ties bonusAmount to bonusMultiply.
         */
        public static class SellerBonusListBean {

            private String sellerName;
            private String doorheadName;
            private String logoUrl;
            private String bonusMultiply;
            private String bonusAmount;

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public String getDoorheadName() {
                return doorheadName;
            }

            public void setDoorheadName(String doorheadName) {
                this.doorheadName = doorheadName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getBonusMultiply() {
                return bonusMultiply;
            }

            public void setBonusMultiply(String bonusMultiply) {
                this.bonusMultiply = bonusMultiply;
            }

            public String getBonusAmount() {
                return bonusAmount;
            }

            public void setBonusAmount(String bonusAmount) {
                this.bonusAmount = bonusAmount;
            }
        }
    }
}
