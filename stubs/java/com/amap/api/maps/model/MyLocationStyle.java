// Stand-in for AMap map SDK class com.amap.api.maps.model.MyLocationStyle (how the map shows the
// device's position). LOCATION_TYPE_LOCATE: locate once and move the camera there.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public static final int LOCATION_TYPE_LOCATE = 1;

    private long mInterval = 2000;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle interval(long interval) {
        this.mInterval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.mMyLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return mMyLocationType;
    }
}
