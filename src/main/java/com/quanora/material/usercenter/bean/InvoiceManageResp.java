/*
 * An invoice-title list: a status code and a flat list of entries. Each entry has taxId, and
 * company, identification, address, telephone, account name and number as strings, plus a selected
 * mark. Entries pass between screens through a Parcel, and selected is parcelled with them, so a
 * mark set before sending arrives set.
 */
package com.quanora.material.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvoiceManageResp {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable because it is passed as an Intent extra.
     */
    public static class DataBean implements Parcelable {

        private int taxId;
        private String taxCompany;
        private String taxIdentification;
        private String taxAddr;
        private String taxTel;
        private String taxAccountName;
        private String taxNumber;
        /**
         * The only field with a setter; being a primitive, it starts as false when absent from the
         * response.
         */
        private boolean selected;

        public int getTaxId() {
            return taxId;
        }

        public String getTaxCompany() {
            return taxCompany;
        }

        public String getTaxIdentification() {
            return taxIdentification;
        }

        public String getTaxAddr() {
            return taxAddr;
        }

        public String getTaxTel() {
            return taxTel;
        }

        public String getTaxAccountName() {
            return taxAccountName;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Declared because the Parcel constructor removes Java's implicit no-argument constructor.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must mirror DataBean(Parcel): the int first, then six strings, then the
            // selected byte. A mismatch moves values into the wrong fields without any error.
            dest.writeInt(this.taxId);
            dest.writeString(this.taxCompany);
            dest.writeString(this.taxIdentification);
            dest.writeString(this.taxAddr);
            dest.writeString(this.taxTel);
            dest.writeString(this.taxAccountName);
            dest.writeString(this.taxNumber);
            // selected is written as one byte, 1 for true and 0 for false; reading treats any
            // nonzero byte as true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected DataBean(Parcel in) {
            this.taxId = in.readInt();
            this.taxCompany = in.readString();
            this.taxIdentification = in.readString();
            this.taxAddr = in.readString();
            this.taxTel = in.readString();
            this.taxAccountName = in.readString();
            this.taxNumber = in.readString();
            this.selected = in.readByte() != 0;
        }

        /**
         * The static CREATOR that Parcelable requires to rebuild entries from a Parcel; newArray
         * returns an array of nulls.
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
    }
}
