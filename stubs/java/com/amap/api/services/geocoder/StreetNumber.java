// Stand-in for AMap search SDK class com.amap.api.services.geocoder.StreetNumber (street part of a
// reverse geocoded address).
package com.amap.api.services.geocoder;

public class StreetNumber {

    private final String mStreet;

    StreetNumber(String street) {
        this.mStreet = street;
    }

    public String getStreet() {
        return mStreet;
    }
}
