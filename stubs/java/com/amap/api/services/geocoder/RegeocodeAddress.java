// Stand-in for AMap search SDK class com.amap.api.services.geocoder.RegeocodeAddress (the address found
// for a point).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final StreetNumber mStreetNumber;

    RegeocodeAddress(StreetNumber streetNumber) {
        this.mStreetNumber = streetNumber;
    }

    public StreetNumber getStreetNumber() {
        return mStreetNumber;
    }
}
