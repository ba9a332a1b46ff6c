// Stand-in for AMap map SDK view com.amap.api.maps.MapView (a native renderer, not available here): a
// plain FrameLayout that owns the AMap, draws a blank map with its markers and the device's position at
// the camera's place (Web Mercator projection), and turns a tap into a marker click or a map click at
// the tapped point. The lifecycle calls keep the camera across a saved state and stop locating.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final String STATE_LAT = "com.amap.api.maps.MapView.lat";
    private static final String STATE_LON = "com.amap.api.maps.MapView.lon";
    private static final String STATE_ZOOM = "com.amap.api.maps.MapView.zoom";
    /** Size in dp of the square that counts as a marker when tapped or drawn without a picture. */
    private static final float MARKER_DP = 32f;

    private final AMap mMap = new AMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> mIcons = new SparseArray<>();
    private float mDownX = Float.NaN;
    private float mDownY = Float.NaN;
    private float mTapX = Float.NaN;
    private float mTapY = Float.NaN;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                    savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LON))));
            mMap.moveCamera(CameraUpdateFactory.zoomTo(savedInstanceState.getFloat(STATE_ZOOM)));
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * This body is empty in this stub, whereas AMap's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(STATE_LAT, mMap.getTarget().latitude);
        outState.putDouble(STATE_LON, mMap.getTarget().longitude);
        outState.putFloat(STATE_ZOOM, mMap.getZoom());
    }

    public void onDestroy() {
        mMap.stopLocating();
        mIcons.clear();
    }

    // ---- projection (Web Mercator, 256 dp tiles) ----

    private double worldSize() {
        return 256d * getResources().getDisplayMetrics().density * Math.pow(2, mMap.getZoom());
    }

    private static double worldX(double lon, double world) {
        return (lon + 180d) / 360d * world;
    }

    private static double worldY(double lat, double world) {
        double s = Math.sin(Math.toRadians(Math.max(-85d, Math.min(85d, lat))));
        return (0.5d - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    float toScreenX(LatLng p) {
        double w = worldSize();
        return (float) (worldX(p.longitude, w) - worldX(mMap.getTarget().longitude, w) + getWidth() / 2d);
    }

    float toScreenY(LatLng p) {
        double w = worldSize();
        return (float) (worldY(p.latitude, w) - worldY(mMap.getTarget().latitude, w) + getHeight() / 2d);
    }

    LatLng fromScreen(float x, float y) {
        double w = worldSize();
        double wx = worldX(mMap.getTarget().longitude, w) + x - getWidth() / 2d;
        double wy = worldY(mMap.getTarget().latitude, w) + y - getHeight() / 2d;
        double lon = wx / w * 360d - 180d;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / w))));
        return new LatLng(lat, lon);
    }

    /** The marker's point is the bottom centre of its picture. */
    boolean isOnMarker(Marker marker, float x, float y) {
        if (marker.getPosition() == null) {
            return false;
        }
        float size = MARKER_DP * getResources().getDisplayMetrics().density;
        float mx = toScreenX(marker.getPosition());
        float my = toScreenY(marker.getPosition());
        return Math.abs(x - mx) <= size / 2 && y <= my && y >= my - size;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub paints a flat background colour with markers on top and no map tiles, whereas
        // AMap's MapView renders the actual map.
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        float density = getResources().getDisplayMetrics().density;
        for (Marker marker : mMap.getMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            float x = toScreenX(marker.getPosition());
            float y = toScreenY(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : icon(marker.getIcon().getResId());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(x, y - MARKER_DP * density / 2, MARKER_DP * density / 4, mPaint);
            }
        }
        Location me = mMap.getMyLocation();
        if (me != null) {
            LatLng p = new LatLng(me.getLatitude(), me.getLongitude());
            mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(toScreenX(p), toScreenY(p), 6 * density, mPaint);
        }
    }

    private Bitmap icon(int resId) {
        Bitmap bitmap = mIcons.get(resId);
        if (bitmap == null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                mIcons.put(resId, bitmap);
            }
        }
        return bitmap;
    }

    // ---- taps ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 8 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    mTapX = event.getX();
                    mTapY = event.getY();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A click without a touch (e.g. from accessibility) taps the centre of the map.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        float x = Float.isNaN(mTapX) ? getWidth() / 2f : mTapX;
        float y = Float.isNaN(mTapY) ? getHeight() / 2f : mTapY;
        mTapX = Float.NaN;
        mTapY = Float.NaN;
        mMap.onTap(x, y);
        return true;
    }
}
