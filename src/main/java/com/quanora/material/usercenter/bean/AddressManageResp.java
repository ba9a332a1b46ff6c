/*
 * An address list response: a status code and a flat list of addresses. Each address has addrssId,
 * contact name and mobile, areaId with its area text, street address, zip and a default flag. Each
 * address can pass between screens through a Parcel, written and read by the paired methods below.
 */
package com.quanora.material.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressManageResp {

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

        private int addrssId;
        private String name;
        private String mobile;
        private int areaId;
        private String area;
        private String addr;
        private String zip;
        private boolean defAddr;

        public int getAddrssId() {
            return addrssId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getArea() {
            return area;
        }

        public String getAddr() {
            return addr;
        }

        public String getZip() {
            return zip;
        }

        public boolean isDefAddr() {
            return defAddr;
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
            // The write order must match the read order in DataBean(Parcel) field for field;
            // swapping two strings here swaps them on the other side with no error.
            dest.writeInt(this.addrssId);
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeInt(this.areaId);
            dest.writeString(this.area);
            dest.writeString(this.addr);
            dest.writeString(this.zip);
            // defAddr is written as one byte, 1 for true and 0 for false.
            dest.writeByte(this.defAddr ? (byte) 1 : (byte) 0);
        }

        protected DataBean(Parcel in) {
            this.addrssId = in.readInt();
            this.name = in.readString();
            this.mobile = in.readString();
            this.areaId = in.readInt();
            this.area = in.readString();
            this.addr = in.readString();
            this.zip = in.readString();
            // Any nonzero byte reads back as true.
            this.defAddr = in.readByte() != 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild instances; newArray returns an array of
         * nulls of the given size.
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
