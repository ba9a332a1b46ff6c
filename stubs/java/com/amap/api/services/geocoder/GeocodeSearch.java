// Stand-in for AMap search SDK class com.amap.api.services.geocoder.GeocodeSearch (AMap's web search,
// not available here). It hands on to android.location.Geocoder on a worker thread and answers on the
// main thread: code 1000 with the address, or an AMapException code and a null result when the
// Geocoder has nothing.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Reverse geocoding here reads only the query's point and ignores its radius and coordinate type,
 * which AMap's SDK sends to its service; the address it returns holds nothing but the first
 * Address's thoroughfare, or an empty street when that is null.
 */
public class GeocodeSearch {

    /** Coordinate system of AMap's own points. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code;
                if (!Geocoder.isPresent()) {
                    code = AMapException.CODE_AMAP_SERVICE_NOT_AVAILBALE;
                } else {
                    try {
                        LatLonPoint p = query.getPoint();
                        List<Address> list = new Geocoder(mContext).getFromLocation(p.getLatitude(), p.getLongitude(), 1);
                        if (list == null || list.isEmpty()) {
                            code = AMapException.CODE_AMAP_NO_RESULT;
                        } else {
                            Address a = list.get(0);
                            String street = a.getThoroughfare() != null ? a.getThoroughfare() : "";
                            result = new RegeocodeResult(query, new RegeocodeAddress(new StreetNumber(street)));
                            code = AMapException.CODE_AMAP_SUCCESS;
                        }
                    } catch (Exception e) {
                        code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                    }
                }
                final RegeocodeResult answer = result;
                final int rCode = code;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onRegeocodeSearched(answer, rCode);
                        }
                    }
                });
            }
        }, "GeocodeSearch").start();
    }
}
