/*
 * Models a response carrying a code, a message and a data object whose franchiseeParameter holds
 * lists of strings. There is one list per category, such as monthly sales, paper varieties,
 * business type or equipment brand. Nested static classes mirror the nesting of the response.
 * Every field starts null or zero and is filled only through the setters.
 */
package com.quanora.material.main.bean;

import java.util.List;

public class JoinDataResp {

    /**
     * The accessors for this field are named getReturnCode and setReturnCode. Anything that maps
     * by field name sees "code", while anything that maps by accessor name sees "returnCode".
     */
    private int code;
    private DataBean data;
    private String message;

    public int getReturnCode() {
        return code;
    }

    public void setReturnCode(int code) {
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
     * Wraps only the franchiseeParameter object, which stays null until it is set.
     */
    public static class DataBean {

        private FranchiseeParameterBean franchiseeParameter;

        public FranchiseeParameterBean getFranchiseeParameter() {
            return franchiseeParameter;
        }

        public void setFranchiseeParameter(FranchiseeParameterBean franchiseeParameter) {
            this.franchiseeParameter = franchiseeParameter;
        }

        /**
         * Each list holds string entries for one category, and the same names appear as single
         * String fields in JoinStatusResp.DataBean. None of the lists is initialised, so a getter
         * returns null rather than an empty list until its setter runs.
         */
        public static class FranchiseeParameterBean {

            private List<String> monthlySales;
            private List<String> paperVarieties;
            private List<String> businessType;
            private List<String> chromaticNumber;
            private List<String> doCraft;
            private List<String> equipmentBrand;
            private List<String> paperNum;
            private List<String> size;
            private List<String> isEquipment;

            public List<String> getMonthlySales() {
                return monthlySales;
            }

            public void setMonthlySales(List<String> monthlySales) {
                this.monthlySales = monthlySales;
            }

            public List<String> getPaperVarieties() {
                return paperVarieties;
            }

            public void setPaperVarieties(List<String> paperVarieties) {
                this.paperVarieties = paperVarieties;
            }

            public List<String> getBusinessType() {
                return businessType;
            }

            public void setBusinessType(List<String> businessType) {
                this.businessType = businessType;
            }

            public List<String> getChromaticNumber() {
                return chromaticNumber;
            }

            public void setChromaticNumber(List<String> chromaticNumber) {
                this.chromaticNumber = chromaticNumber;
            }

            public List<String> getDoCraft() {
                return doCraft;
            }

            public void setDoCraft(List<String> doCraft) {
                this.doCraft = doCraft;
            }

            public List<String> getEquipmentBrand() {
                return equipmentBrand;
            }

            public void setEquipmentBrand(List<String> equipmentBrand) {
                this.equipmentBrand = equipmentBrand;
            }

            public List<String> getPaperNum() {
                return paperNum;
            }

            public void setPaperNum(List<String> paperNum) {
                this.paperNum = paperNum;
            }

            public List<String> getSize() {
                return size;
            }

            public void setSize(List<String> size) {
                this.size = size;
            }

            public List<String> getIsEquipment() {
                return isEquipment;
            }

            public void setIsEquipment(List<String> isEquipment) {
                this.isEquipment = isEquipment;
            }
        }
    }
}
