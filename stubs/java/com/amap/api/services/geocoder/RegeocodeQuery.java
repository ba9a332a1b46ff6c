// Stand-in for AMap search SDK class com.amap.api.services.geocoder.RegeocodeQuery (reverse geocoding
// query: a point, a radius in metres, the coordinate system of the point).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint mPoint;
    private final float mRadius;
    private final String mLatLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.mPoint = point;
        this.mRadius = radius;
        this.mLatLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}
