// Stand-in for AMap search SDK class com.amap.api.services.core.AMapException: the result codes the
// search stand-ins (GeocodeSearch, PoiSearch, Inputtips) hand to their listeners.
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The search found something. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The device has no geocoder (android.location.Geocoder.isPresent() is false). */
    public static final int CODE_AMAP_SERVICE_NOT_AVAILBALE = 1001;
    /** The geocoder failed (I/O error, bad arguments). */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
    /** The geocoder has nothing for the query. */
    public static final int CODE_AMAP_NO_RESULT = 1904;

    public AMapException(String message) {
        super(message);
    }
}
