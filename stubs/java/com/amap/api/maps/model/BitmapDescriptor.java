// Stand-in for AMap map SDK class com.amap.api.maps.model.BitmapDescriptor (a marker's picture: here a
// drawable resource id, loaded by the MapView when it draws the marker).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int mResId;

    BitmapDescriptor(int resId) {
        this.mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
