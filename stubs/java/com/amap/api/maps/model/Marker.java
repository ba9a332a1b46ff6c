// Stand-in for AMap map SDK class com.amap.api.maps.model.Marker (a marker on the map, with an object
// the app attaches to it).
package com.amap.api.maps.model;

public class Marker {

    private final MarkerOptions mOptions;
    private Object mObject;
    private String mTitle;
    private String mSnippet;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options) {
        this.mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return mOptions.getIcon();
    }

    public void setObject(Object object) {
        this.mObject = object;
    }

    public Object getObject() {
        return mObject;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }
}
