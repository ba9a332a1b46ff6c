/*
 * Models a server reply that carries an integer code, a message and a nested record of tax-related
 * fields for a member. Only the nested DataBean can be written into an Android Parcel and rebuilt
 * from one. Parcel values are read back by position, so writeToParcel and the Parcel constructor
 * must keep the same order and types for each field.
 */
package com.quanora.material.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer reply is not Parcelable. To pass the record in an Intent or Bundle, pass getData()
 * rather than this object.
 */
public class QualificationAuthenticationResp {

    private int code;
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
     * DataBean is a plain field holder. The public no-argument constructor lets a JSON mapper or a
     * caller fill it through the setters. The protected constructor rebuilds it from a Parcel.
     */
    public static class DataBean implements Parcelable {

        private int memberId;
        private String taxName;
        private String taxIdentification;
        private String taxAddr;
        private String taxTel;
        private String taxAccountName;
        private String taxNumber;
        private String taxImg;
        private int taxStatus;
        private String text;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getTaxName() {
            return taxName;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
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

        public String getTaxImg() {
            return taxImg;
        }

        public void setTaxImg(String taxImg) {
            this.taxImg = taxImg;
        }

        public int getTaxStatus() {
            return taxStatus;
        }

        public void setTaxStatus(int taxStatus) {
            this.taxStatus = taxStatus;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns 0 because none of the fields written to the Parcel are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.memberId);
            dest.writeString(this.taxName);
            dest.writeString(this.taxIdentification);
            dest.writeString(this.taxAddr);
            dest.writeString(this.taxTel);
            dest.writeString(this.taxAccountName);
            dest.writeString(this.taxNumber);
            dest.writeString(this.taxImg);
            dest.writeInt(this.taxStatus);
            dest.writeString(this.text);
        }

        public DataBean() {
        }

        /**
         * Must read in exactly the order writeToParcel writes. If a field is added to one method
         * but not the other, every later field is read from the wrong position.
         */
        protected DataBean(Parcel in) {
            this.memberId = in.readInt();
            this.taxName = in.readString();
            this.taxIdentification = in.readString();
            this.taxAddr = in.readString();
            this.taxTel = in.readString();
            this.taxAccountName = in.readString();
            this.taxNumber = in.readString();
            this.taxImg = in.readString();
            this.taxStatus = in.readInt();
            this.text = in.readString();
        }

        /**
         * Android finds this public static field by its name when it unmarshals the class.
         * createFromParcel delegates to the Parcel constructor, and newArray supplies typed
         * arrays.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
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
