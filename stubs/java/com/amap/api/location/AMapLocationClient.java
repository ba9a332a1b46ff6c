// Stand-in for AMap location SDK class com.amap.api.location.AMapLocationClient (a device service, and
// AMap's native code is not available here). It hands on to Android's LocationManager: the newest last
// known location of the enabled providers, with city and place name from android.location.Geocoder when
// it has them; an AMapLocation with an error code when there is no fix or no permission. The answer
// reaches the listener on the main thread. Without setOnceLocation(true) it keeps listening to the
// providers until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private volatile boolean mStarted;
    private LocationListener mUpdates;

    public AMapLocationClient(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    /** Stops locating and lets the listener go; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.mOption = option;
    }

    public void startLocation() {
        mStarted = true;
        locate(null);
        if (!mOption.isOnceLocation() && mUpdates == null) {
            listenForUpdates();
        }
    }

    public void stopLocation() {
        mStarted = false;
        if (mUpdates != null) {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                lm.removeUpdates(mUpdates);
            }
            mUpdates = null;
        }
    }

    /**
     * Looks the fix up (the last known one when {@code fix} is null) and its place names on a worker
     * thread, then answers on the main thread.
     */
    private void locate(final Location fix) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = fix != null ? withPlace(new AMapLocation(fix)) : lastKnown();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStarted && mListener != null) {
                            if (mOption.isOnceLocation()) {
                                mStarted = false;
                            }
                            mListener.onLocationChanged(location);
                        }
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    private AMapLocation lastKnown() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location service");
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
        }
        return withPlace(new AMapLocation(best));
    }

    private AMapLocation withPlace(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return location;
        }
        try {
            List<Address> list = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                if (a.getLocality() != null) {
                    location.setCity(a.getLocality());
                }
                String place = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                if (place != null) {
                    location.setAoiName(place);
                }
            }
        } catch (Exception e) {
            // Place names stay empty; the fix itself is still good.
        }
        return location;
    }

    private void listenForUpdates() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        mUpdates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locate(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : lm.getProviders(true)) {
                lm.requestLocationUpdates(provider, mOption.getInterval(), 0, mUpdates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // No permission: the first answer already carried the error code.
        }
    }
}
