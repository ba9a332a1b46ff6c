// Stand-in for AMap map SDK class com.amap.api.maps.model.MarkerOptions (what AMap.addMarker makes a
// Marker from).
package com.amap.api.maps.model;

public class MarkerOptions {

    private BitmapDescriptor mIcon;
    private LatLng mPosition;
    private boolean mDraggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.mPosition = position;
        return this;
    }

    /**
     * The flag is stored but never read, so markers cannot be dragged here, unlike in AMap.
     */
    public MarkerOptions draggable(boolean draggable) {
        this.mDraggable = draggable;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
