/*
 * Holds the caller's join applications, split into a merchant list and a supplier list, with the
 * answer code alongside. The two row types carry the same kind of data under different names, so
 * code that reads either must pick the matching getter. Both row types are Serializable, which
 * lets a whole row go into an Intent extra.
 */
package com.quanora.material.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The caller's applications to join as merchant and as supplier.
 */
public class MerchantJionCheckingResp {

    /**
     * Stays 0 unless set, since Java zero-fills int fields.
     */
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
         * Either list is null rather than empty if never set, so check it before calling size or
         * get.
         */
        private List<MerchantBean> merchant;
        private List<SupplierBean> supplier;

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        public List<SupplierBean> getSupplier() {
            return supplier;
        }

        /**
         * Passed whole to JoinInfoActivity as the "merchantVo" extra.
         */
        public static class MerchantBean implements Serializable {

            /**
             * Every field of this row is a String, int or long, so the whole row serializes with
             * no extra work.
             */
            private int merchantId;
            private String doorheadName;
            private String suppName;
            private String area;
            private String addr;
            private String logoUrl;
            /**
             * "1" or "3" open the form again.
             */
            private String state;
            private String businessUrl;
            private String remarksText;
            private String contacts;
            private String mobile;
            private String email;
            /**
             * Epoch milliseconds.
             */
            private long createTime;

            /**
             * Returns the key of the merchant row; the supplier row names its key id instead.
             */
            public int getMerchantId() {
                return merchantId;
            }

            public String getDoorheadName() {
                return doorheadName;
            }

            public String getSuppName() {
                return suppName;
            }

            public String getArea() {
                return area;
            }

            public String getAddr() {
                return addr;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            /**
             * The state is text, so match it with equals against "1" or "3"; a null state, the
             * default when unset, matches neither.
             */
            public String getState() {
                return state;
            }

            public String getBusinessUrl() {
                return businessUrl;
            }

            public String getRemarksText() {
                return remarksText;
            }

            public String getContacts() {
                return contacts;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            /**
             * Stays a long because an int holds only about 24.8 days of milliseconds
             * (2,147,483,647 ms) and would overflow for any real date.
             */
            public long getCreateTime() {
                return createTime;
            }
        }

        /**
         * Passed whole to JoinInfoActivity as the "supplierVo" extra.
         */
        public static class SupplierBean implements Serializable {

            private int id;
            private String doorheadName;
            private String suppName;
            /**
             * contactArea and contactAddr play the parts that MerchantBean calls area and addr.
             */
            private String contactArea;
            private String contactAddr;
            private String logoUrl;
            /**
             * "1" or "3" open the form again.
             */
            private String state;
            private String businessUrl;
            private String remarksText;
            /**
             * contactName and contactTel play the parts that MerchantBean calls contacts and
             * mobile.
             */
            private String contactName;
            private String contactTel;
            private String email;
            /**
             * Epoch milliseconds.
             */
            private long createTime;

            public int getId() {
                return id;
            }

            public String getDoorheadName() {
                return doorheadName;
            }

            public String getSuppName() {
                return suppName;
            }

            public String getContactArea() {
                return contactArea;
            }

            public String getContactAddr() {
                return contactAddr;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            /**
             * Same rule as the merchant row: compare with equals, and a null state matches neither
             * "1" nor "3".
             */
            public String getState() {
                return state;
            }

            public String getBusinessUrl() {
                return businessUrl;
            }

            public String getRemarksText() {
                return remarksText;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactTel() {
                return contactTel;
            }

            public String getEmail() {
                return email;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
