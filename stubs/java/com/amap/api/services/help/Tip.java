// Stand-in for AMap search SDK class com.amap.api.services.help.Tip (one input suggestion: a name and
// its point).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    private final String mName;
    private final LatLonPoint mPoint;

    Tip(String name, LatLonPoint point) {
        this.mName = name;
        this.mPoint = point;
    }

    public String getName() {
        return mName;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}
