// Stand-in for AMap search SDK class com.amap.api.services.geocoder.RegeocodeResult (answer to a
// RegeocodeQuery).
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeQuery mQuery;
    private final RegeocodeAddress mAddress;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.mQuery = query;
        this.mAddress = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return mAddress;
    }
}
