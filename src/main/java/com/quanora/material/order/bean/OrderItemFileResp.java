/*
 * Holds the files uploaded for an order item: a list of rows, each with an id, a file URL and a
 * checked flag. Each row can be written to an Android Parcel and can also go through Java
 * serialization.
 */
package com.quanora.material.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OrderItemFileResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A file uploaded for an order item. Parcelable and Serializable: the order item holds
     * these and is passed as both kinds of extra.
     */
    public static class DataBean implements Parcelable, Serializable {

        private int foId;
        private String fileUrl;
        private boolean checked;

        public int getFoId() {
            return foId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Only the checked flag has a setter; the id and URL keep the values they were filled
         * with.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.foId);
            dest.writeString(this.fileUrl);
            // The flag travels as one byte, 1 for true and 0 for false.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the int, the string and the byte in the order writeToParcel wrote them; any
         * nonzero byte becomes true.
         */
        protected DataBean(Parcel in) {
            this.foId = in.readInt();
            this.fileUrl = in.readString();
            this.checked = in.readByte() != 0;
        }

        /**
         * Android finds this field by the name CREATOR to rebuild a row from a Parcel.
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
