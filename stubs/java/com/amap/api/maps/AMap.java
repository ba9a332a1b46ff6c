// Stand-in for AMap map SDK class com.amap.api.maps.AMap (the map's controller; the real one drives a
// native renderer that is not available here). It keeps the camera (centre and zoom, within the minimum
// zoom) and the markers, and has its MapView redraw and dispatch clicks to the listeners. With the
// location layer on it locates once through com.amap.api.location.AMapLocationClient (Android's
// LocationManager) and reports the fix, or null when there is none, to OnMyLocationChangeListener on
// the main thread; with LOCATION_TYPE_LOCATE the camera then moves to the fix.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    static final float MAX_ZOOM = 20f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 10f;
    private float mMinZoom = 3f;
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private boolean mMyLocationEnabled;
    private Location mMyLocation;
    private AMapLocationClient mLocationClient;
    private OnMapClickListener mOnMapClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;

    AMap(MapView mapView) {
        this.mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.mMyLocationStyle = style;
    }

    public void setMinZoomLevel(float zoom) {
        this.mMinZoom = zoom;
        setZoom(mZoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.mTarget != null) {
            mTarget = update.mTarget;
        }
        if (update.mZoom != null) {
            setZoom(update.mZoom);
        }
        mMapView.invalidate();
    }

    private void setZoom(float zoom) {
        mZoom = Math.max(mMinZoom, Math.min(MAX_ZOOM, zoom));
    }

    LatLng getTarget() {
        return mTarget;
    }

    float getZoom() {
        return mZoom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    List<Marker> getMarkers() {
        return mMarkers;
    }

    Location getMyLocation() {
        return mMyLocation;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        mMarkers.clear();
        mMapView.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.mOnMarkerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.mOnMyLocationChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (!enabled) {
            stopLocating();
            return;
        }
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mMapView.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    onFix(location);
                }
            });
        }
        mLocationClient.startLocation();
    }

    private void onFix(AMapLocation location) {
        if (!mMyLocationEnabled) {
            return;
        }
        Location fix = location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS ? location : null;
        if (fix != null) {
            mMyLocation = fix;
            if (mMyLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                mTarget = new LatLng(fix.getLatitude(), fix.getLongitude());
            }
            mMapView.invalidate();
        }
        if (mOnMyLocationChangeListener != null) {
            mOnMyLocationChangeListener.onMyLocationChange(fix);
        }
    }

    void stopLocating() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * A tap on the map: the marker under it (topmost first) gets the marker listener; when there is
     * none, or the listener leaves the click unhandled, the map click listener gets the tapped point.
     */
    void onTap(float x, float y) {
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMarkers.get(i);
            if (mMapView.isOnMarker(marker, x, y)) {
                if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) {
                    return;
                }
                marker.showInfoWindow();
                return;
            }
        }
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(mMapView.fromScreen(x, y));
        }
    }
}
