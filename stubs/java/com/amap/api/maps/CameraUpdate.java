// Stand-in for AMap map SDK class com.amap.api.maps.CameraUpdate (a change of the map's camera: a new
// centre, or a new zoom level).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng mTarget;
    final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.mTarget = target;
        this.mZoom = zoom;
    }
}
