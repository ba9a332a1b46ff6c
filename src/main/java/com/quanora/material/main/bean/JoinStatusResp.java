/*
 * Models a response whose data object describes one member's join application. It covers company
 * and contact details, area, equipment and paper figures, a join status and remark, and business
 * fields. The data object implements Parcelable so it can be put into an Intent or Bundle and
 * rebuilt on the other side. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, since a Parcel stores values by position, not by name.
 */
package com.quanora.material.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinStatusResp {

    /**
     * Unlike JoinDataResp, the accessors here keep the field's own name, getCode and setCode.
     */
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
     * Only this data object is Parcelable; the outer response with code and message is not.
     */
    public static class DataBean implements Parcelable {

        /**
         * areaId and joinStatus are the only int fields and default to 0 when unset. Every other
         * field is a String that stays null until set.
         */
        private int areaId;
        private String memberId;
        private String joinType;


        private String companyName;
        private String contactPeople;

        private String contactTel;

        private String area;

        private String addr;

        private String equipmentNum;

        private String paperNum;

        private String equipmentBrand;

        private String chromaticNumber;

        private String size;

        private String doCraft;

        private int joinStatus;

        private String joinRemark;
        private String monthlySales;//月销售额
        private String paperVarieties;//用纸品种
        private String businessType;//经营类型
        private String isEquipment;//设备类型
        private String storeArea;//门店面积



        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getJoinType() {
            return joinType;
        }

        public void setJoinType(String joinType) {
            this.joinType = joinType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContactPeople() {
            return contactPeople;
        }

        public void setContactPeople(String contactPeople) {
            this.contactPeople = contactPeople;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getEquipmentNum() {
            return equipmentNum;
        }

        public void setEquipmentNum(String equipmentNum) {
            this.equipmentNum = equipmentNum;
        }

        public String getPaperNum() {
            return paperNum;
        }

        public void setPaperNum(String paperNum) {
            this.paperNum = paperNum;
        }

        public String getEquipmentBrand() {
            return equipmentBrand;
        }

        public void setEquipmentBrand(String equipmentBrand) {
            this.equipmentBrand = equipmentBrand;
        }

        public String getChromaticNumber() {
            return chromaticNumber;
        }

        public void setChromaticNumber(String chromaticNumber) {
            this.chromaticNumber = chromaticNumber;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getDoCraft() {
            return doCraft;
        }

        public void setDoCraft(String doCraft) {
            this.doCraft = doCraft;
        }

        public int getJoinStatus() {
            return joinStatus;
        }

        public void setJoinStatus(int joinStatus) {
            this.joinStatus = joinStatus;
        }

        public String getJoinRemark() {
            return joinRemark;
        }

        public void setJoinRemark(String joinRemark) {
            this.joinRemark = joinRemark;
        }

        public String getMonthlySales() {
            return monthlySales;
        }

        public void setMonthlySales(String monthlySales) {
            this.monthlySales = monthlySales;
        }

        public String getPaperVarieties() {
            return paperVarieties;
        }

        public void setPaperVarieties(String paperVarieties) {
            this.paperVarieties = paperVarieties;
        }

        public String getIsEquipment() {
            return isEquipment;
        }

        public void setIsEquipment(String isEquipment) {
            this.isEquipment = isEquipment;
        }

        public String getStoreArea() {
            return storeArea;
        }

        public void setStoreArea(String storeArea) {
            this.storeArea = storeArea;
        }

        /**
         * Returns 0 because the parcel holds only ints and strings, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.areaId);
            dest.writeString(this.memberId);
            dest.writeString(this.joinType);
            dest.writeString(this.companyName);
            dest.writeString(this.contactPeople);
            dest.writeString(this.contactTel);
            dest.writeString(this.area);
            dest.writeString(this.addr);
            dest.writeString(this.businessType);
            dest.writeString(this.equipmentNum);
            dest.writeString(this.paperNum);
            dest.writeString(this.equipmentBrand);
            dest.writeString(this.chromaticNumber);
            dest.writeString(this.size);
            dest.writeString(this.doCraft);
            // joinStatus goes out as an int between doCraft and joinRemark. Reading it with
            // readString at that position would misalign everything after it.
            dest.writeInt(this.joinStatus);
            dest.writeString(this.joinRemark);
            dest.writeString(this.monthlySales);
            dest.writeString(this.paperVarieties);
            dest.writeString(this.isEquipment);
            dest.writeString(this.storeArea);
        }
        /**
         * Leaves every field at its default, 0 or null, so an instance can be built up through the
         * setters.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. For example, areaId is the
         * 1st value, doCraft the 15th, joinStatus the 16th and storeArea the 21st.
         */
        protected DataBean(Parcel in) {
            this.areaId = in.readInt();
            this.memberId = in.readString();
            this.joinType = in.readString();
            this.companyName = in.readString();
            this.contactPeople = in.readString();
            this.contactTel = in.readString();
            this.area = in.readString();
            this.addr = in.readString();
            this.businessType = in.readString();
            this.equipmentNum = in.readString();
            this.paperNum = in.readString();
            this.equipmentBrand = in.readString();
            this.chromaticNumber = in.readString();
            this.size = in.readString();
            this.doCraft = in.readString();
            this.joinStatus = in.readInt();
            this.joinRemark = in.readString();
            this.monthlySales = in.readString();
            this.paperVarieties = in.readString();
            this.isEquipment = in.readString();
            this.storeArea = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild a DataBean from a Parcel, and
         * createFromParcel delegates to the protected Parcel constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates an array of the requested size, with every slot null.
                return new DataBean[size];
            }
        };
    }

}
