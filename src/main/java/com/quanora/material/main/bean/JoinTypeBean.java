/*
 * Holds one join type that the user can pick and carries it between screens inside a Parcel. Only
 * select can change after construction, through setSelect; flag, name and type stay as the
 * constructor set them.
 */
package com.quanora.material.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One franchise type on the join screen: flag 0 paper supplier, 1 print factory, 2 quick-print
 * shop. Passed to JoinDetailActivity as the Parcelable extra "joinTypeBean".
 */
public class JoinTypeBean implements Parcelable {

    private int flag;
    private boolean select;
    private String name;
    private String type;

    public JoinTypeBean(int flag, boolean select, String name, String type) {
        this.flag = flag;
        this.select = select;
        this.name = name;
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flag);
        // Parcel gets the boolean as one byte, 1 for true and 0 for false; the reading constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected JoinTypeBean(Parcel in) {
        this.flag = in.readInt();
        this.select = in.readByte() != 0;
        this.name = in.readString();
        this.type = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the bean from a Parcel,
     * so renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<JoinTypeBean> CREATOR = new Parcelable.Creator<JoinTypeBean>() {
        @Override
        public JoinTypeBean createFromParcel(Parcel source) {
            return new JoinTypeBean(source);
        }

        @Override
        public JoinTypeBean[] newArray(int size) {
            return new JoinTypeBean[size];
        }
    };
}
