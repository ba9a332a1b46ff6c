/*
 * Holds a logistics reply: a code, a message, and a list of parcels, each with its carrier and
 * tracking number, sender and receiver details, and the items inside. Both the parcel and its item
 * rows implement Parcelable, so a whole parcel, items included, can be written to and rebuilt from
 * an Android Parcel. The parcel's writer hands its item list to each ItemListBean's own writer,
 * and its Parcel constructor reads that list back through ItemListBean.CREATOR.
 */
package com.quanora.material.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckLogisticsResp {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One parcel. Parcelable because it is passed as an Intent extra.
     */
    public static class DataBean implements Parcelable {

        private String logiCompany;
        private String logiNo;
        private String fromAddress;
        private String fromPeople;
        private String fromPhone;
        private String toAddress;
        private String toPeople;
        private String toPhone;
        /**
         * Items packed in this parcel; they are written after all eight strings, so they come last
         * in the Parcel data.
         */
        private List<ItemListBean> itemList;

        public String getLogiCompany() {
            return logiCompany;
        }

        public String getLogiNo() {
            return logiNo;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public String getFromPeople() {
            return fromPeople;
        }

        public String getFromPhone() {
            return fromPhone;
        }

        public String getToAddress() {
            return toAddress;
        }

        public String getToPeople() {
            return toPeople;
        }

        public String getToPhone() {
            return toPhone;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight strings first, then the item list; the Parcel constructor below must read in
            // exactly this order, since Parcel data carries no field names.
            dest.writeString(this.logiCompany);
            dest.writeString(this.logiNo);
            dest.writeString(this.fromAddress);
            dest.writeString(this.fromPeople);
            dest.writeString(this.fromPhone);
            dest.writeString(this.toAddress);
            dest.writeString(this.toPeople);
            dest.writeString(this.toPhone);
            // writeTypedList writes the list length and then each item through its own
            // writeToParcel.
            dest.writeTypedList(this.itemList);
        }

        /**
         * Reads the eight strings in the order writeToParcel wrote them, then the item list.
         */
        protected DataBean(Parcel in) {
            this.logiCompany = in.readString();
            this.logiNo = in.readString();
            this.fromAddress = in.readString();
            this.fromPeople = in.readString();
            this.fromPhone = in.readString();
            this.toAddress = in.readString();
            this.toPeople = in.readString();
            this.toPhone = in.readString();
            // Rebuilds the items with ItemListBean.CREATOR, which must pair with the item writer
            // used by writeTypedList above.
            this.itemList = in.createTypedArrayList(ItemListBean.CREATOR);
        }

        /**
         * Android finds this field by the name CREATOR when it rebuilds a parcel row from a
         * Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class ItemListBean implements Parcelable {

            private String url;
            private String productName;
            private String desc;
            /**
             * Quantity is text, like every field of an item.
             */
            private String quantity;

            public String getUrl() {
                return url;
            }

            public String getProductName() {
                return productName;
            }

            public String getDesc() {
                return desc;
            }

            public String getQuantity() {
                return quantity;
            }

            public ItemListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Four strings in the order the Parcel constructor reads them; a change to one
                // side needs the same change on the other.
                dest.writeString(this.url);
                dest.writeString(this.productName);
                dest.writeString(this.desc);
                dest.writeString(this.quantity);
            }

            protected ItemListBean(Parcel in) {
                this.url = in.readString();
                this.productName = in.readString();
                this.desc = in.readString();
                this.quantity = in.readString();
            }

            /**
             * Called by the parent's createTypedArrayList for each item, as well as by Android
             * when an item is unparceled alone.
             */
            public static final Parcelable.Creator<ItemListBean> CREATOR = new Parcelable.Creator<ItemListBean>() {
                @Override
                public ItemListBean createFromParcel(Parcel source) {
                    return new ItemListBean(source);
                }

                @Override
                public ItemListBean[] newArray(int size) {
                    return new ItemListBean[size];
                }
            };
        }
    }
}
