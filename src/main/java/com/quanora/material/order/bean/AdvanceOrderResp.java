/*
 * Holds the checkout preview of an order before it is placed: the delivery address, invoice,
 * pick-up points, price breakdown, usable coupons and the goods grouped by shop. Prices come as
 * text and are only passed on, never computed here. Goods rows reuse CartResp's nested types, and
 * inside each shop they split into promotion groups, each with its promotion and products, and
 * products under no promotion. Pick-up points and the invoice support Java serialization, and
 * coupons support Android's Parcel.
 */
package com.quanora.material.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanora.material.main.bean.CartResp;

import java.io.Serializable;
import java.util.List;

public class AdvanceOrderResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AddressBean address;
        private TaxResultDto taxResultDto;
        private List<PickUpAddressListBean> pickUpAddressList;
        /**
         * Every amount here is text; no arithmetic is done on them in this class, so a caller that
         * sums or compares them must parse them first.
         */
        private String totalPrice;
        private String freightPrice;
        private String promotionPrice;
        private String couponPrice;
        private String payableAmount;
        private String randomDiscount;
        private int vendorId;
        /**
         * A single string, unlike the int vendorId; this class never splits it.
         */
        private String cartIds;
        /**
         * Each row is a UserCouponBean, the type below that can be written to a Parcel.
         */
        private List<UserCouponBean> canCouponUserVOs;
        /**
         * One entry per shop in the order; its goods sit under cartListVO, not directly on the
         * shop.
         */
        private List<VendorsBean> vendors;

        public AddressBean getAddress() {
            return address;
        }

        public TaxResultDto getTaxResultDto() {
            return taxResultDto;
        }

        public List<PickUpAddressListBean> getPickUpAddressList() {
            return pickUpAddressList;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public String getRandomDiscount() {
            return randomDiscount;
        }

        public int getVendorId() {
            return vendorId;
        }

        public String getCartIds() {
            return cartIds;
        }

        public List<UserCouponBean> getCanCouponUserVOs() {
            return canCouponUserVOs;
        }

        public List<VendorsBean> getVendors() {
            return vendors;
        }

        /**
         * Serializable because the list is passed as an Intent extra.
         */
        public static class PickUpAddressListBean implements Serializable {

            /**
             * Same fields as AddressBean minus defAddr; the two are separate types, and only this
             * one is Serializable.
             */
            private int addressId;
            private String name;
            private String mobile;
            private String area;
            private String addr;

            public int getAddressId() {
                return addressId;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getArea() {
                return area;
            }

            public String getAddr() {
                return addr;
            }
        }

        public static class VendorsBean {

            private int shopId;
            private String shopName;
            private boolean autoSell;
            private CartListVOBean cartListVO;

            public int getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public boolean isAutoSell() {
                return autoSell;
            }

            public CartListVOBean getCartListVO() {
                return cartListVO;
            }

            /**
             * Splits a shop's goods in two: promotionProductList holds groups that share one
             * promotion, unPromotionProductVOList holds the rest as plain rows of the same row
             * type.
             */
            public static class CartListVOBean {

                private List<PromotionProductListBean> promotionProductList;
                private List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> unPromotionProductVOList;

                public List<PromotionProductListBean> getPromotionProductList() {
                    return promotionProductList;
                }

                public List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> getUnPromotionProductVOList() {
                    return unPromotionProductVOList;
                }

                public static class PromotionProductListBean {

                    /**
                     * Both members are CartResp types, so a promotion group here has the same
                     * shape as the matching group in the cart.
                     */
                    private CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.PromotionVOBean promotionVO;
                    private List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> productList;

                    public CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.PromotionVOBean getPromotionVO() {
                        return promotionVO;
                    }

                    public List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> getProductList() {
                        return productList;
                    }
                }
            }
        }
    }

    /**
     * Declared at the top level, not inside DataBean, so it is named AdvanceOrderResp.AddressBean.
     */
    public static class AddressBean {

        private int addressId;
        private String name;
        private String mobile;
        private String area;
        private String addr;
        /**
         * Marks the user's default address; no setter, so it is read-only here.
         */
        private boolean defAddr;

        public int getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddr() {
            return addr;
        }

        public boolean isDefAddr() {
            return defAddr;
        }
    }

    /**
     * The invoice of an order. Serializable because it is passed as an Intent extra.
     */
    public static class TaxResultDto implements Serializable {

        /**
         * All fields are strings except taxId, so Java serialization needs no other types. This is
         * the only type in this file with setters, so an invoice can be built or edited field by
         * field; OrderDetailResp reuses it for an order's invoice.
         */
        private String taxType;
        private String taxCompany;
        private String taxContent;
        private String taxIdentification;
        private String taxAddr;
        private String taxTel;
        private String taxAccountName;
        private String taxNumber;
        /**
         * An int, so an invoice with no id reads 0 rather than null.
         */
        private int taxId;

        public String getTaxType() {
            return taxType;
        }

        public void setTaxType(String taxType) {
            this.taxType = taxType;
        }

        public String getTaxCompany() {
            return taxCompany;
        }

        public void setTaxCompany(String taxCompany) {
            this.taxCompany = taxCompany;
        }

        public String getTaxContent() {
            return taxContent;
        }

        public void setTaxContent(String taxContent) {
            this.taxContent = taxContent;
        }

        public String getTaxIdentification() {
            return taxIdentification;
        }

        public void setTaxIdentification(String taxIdentification) {
            this.taxIdentification = taxIdentification;
        }

        public String getTaxAddr() {
            return taxAddr;
        }

        public void setTaxAddr(String taxAddr) {
            this.taxAddr = taxAddr;
        }

        public String getTaxTel() {
            return taxTel;
        }

        public void setTaxTel(String taxTel) {
            this.taxTel = taxTel;
        }

        public String getTaxAccountName() {
            return taxAccountName;
        }

        public void setTaxAccountName(String taxAccountName) {
            this.taxAccountName = taxAccountName;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public int getTaxId() {
            return taxId;
        }

        public void setTaxId(int taxId) {
            this.taxId = taxId;
        }
    }

    /**
     * A coupon usable for this order. Parcelable because it is passed as an Intent extra.
     */
    public static class UserCouponBean implements Parcelable {

        /**
         * Seven strings, all written and read by the Parcel code below in this same order.
         */
        private String couponCode;
        private String title;
        private String describes;
        private String startDate;
        private String endDate;
        private String resultType;
        private String resultParam;

        public String getCouponCode() {
            return couponCode;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribes() {
            return describes;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getResultType() {
            return resultType;
        }

        public String getResultParam() {
            return resultParam;
        }

        /**
         * Kept public so an empty coupon can be made without a Parcel; the Parcel constructor is
         * protected.
         */
        public UserCouponBean() {
        }

        @Override
        public int describeContents() {
            // 0 because none of the fields holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in a fixed order that the Parcel constructor reads back exactly,
            // since a Parcel carries no field names; a new field must go at the same place in
            // both, or later fields land in the wrong members.
            dest.writeString(this.couponCode);
            dest.writeString(this.title);
            dest.writeString(this.describes);
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            dest.writeString(this.resultType);
            dest.writeString(this.resultParam);
        }

        /**
         * Reached only through CREATOR; reads the seven strings in the order writeToParcel wrote
         * them.
         */
        protected UserCouponBean(Parcel in) {
            this.couponCode = in.readString();
            this.title = in.readString();
            this.describes = in.readString();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.resultType = in.readString();
            this.resultParam = in.readString();
        }

        /**
         * Android looks this public static field up by the name CREATOR to rebuild a coupon from a
         * Parcel, so it must keep that name.
         */
        public static final Parcelable.Creator<UserCouponBean> CREATOR = new Parcelable.Creator<UserCouponBean>() {
            @Override
            public UserCouponBean createFromParcel(Parcel source) {
                return new UserCouponBean(source);
            }

            @Override
            public UserCouponBean[] newArray(int size) {
                // Returns an array of the asked length with no elements filled in.
                return new UserCouponBean[size];
            }
        };
    }
}
