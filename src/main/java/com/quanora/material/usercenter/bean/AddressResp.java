package com.quanora.material.usercenter.bean;

/**
 * One row of the local regions table (sdb_ectools_regions), built by AreaDao.
 */
public class AddressResp {

    private int regionGrade;
    private int pRegionId;
    private int regionId;
    private String localName;
    private String packageX;

    public AddressResp(int regionGrade, int pRegionId, int regionId, String localName, String packageX) {
        this.regionGrade = regionGrade;
        this.pRegionId = pRegionId;
        this.regionId = regionId;
        this.localName = localName;
        this.packageX = packageX;
    }

    public int getRegionGrade() {
        return regionGrade;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getLocalName() {
        return localName;
    }

    /**
     * The region pickers show each item by its text form, so this is the region name.
     */
    @Override
    public String toString() {
        return localName;
    }
}
