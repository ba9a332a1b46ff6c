// Stand-in for AMap search SDK class com.amap.api.services.core.LatLonPoint (a latitude/longitude pair).
package com.amap.api.services.core;

/**
 * Fixed latitude and longitude; toString joins them with a comma.
 */
public class LatLonPoint {

    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public String toString() {
        return mLatitude + "," + mLongitude;
    }
}
