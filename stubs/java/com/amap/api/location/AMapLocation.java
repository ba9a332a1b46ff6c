// Stand-in for AMap location SDK class com.amap.api.location.AMapLocation: a fix (an android Location)
// with its place names, or an error code (getErrorCode() != 0) when there is no fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No location permission was granted. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No provider has a fix. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";
    private String mCity = "";
    private String mAoiName = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.mErrorCode = errorCode;
        this.mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return mCity;
    }

    void setCity(String city) {
        this.mCity = city;
    }

    public String getAoiName() {
        return mAoiName;
    }

    void setAoiName(String aoiName) {
        this.mAoiName = aoiName;
    }

    @Override
    public String toString() {
        return super.toString() + " errorCode=" + mErrorCode + " errorInfo=" + mErrorInfo
                + " city=" + mCity + " aoiName=" + mAoiName;
    }
}
