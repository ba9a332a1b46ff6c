// Stand-in for AMap search SDK class com.amap.api.services.core.PoiItem (a place found by PoiSearch:
// its name, its address (snippet) and its point).
package com.amap.api.services.core;

public class PoiItem {

    private final String mTitle;
    private final String mSnippet;
    private final LatLonPoint mPoint;

    public PoiItem(String title, String snippet, LatLonPoint point) {
        this.mTitle = title;
        this.mSnippet = snippet;
        this.mPoint = point;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}
