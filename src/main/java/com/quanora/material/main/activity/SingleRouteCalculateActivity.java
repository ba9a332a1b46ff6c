/*
 * Shows a store and the user's position on an AMap map and writes the straight-line distance
 * between them. onCreate parses the store coordinates, marks the store and prepares a one-shot
 * location client. The client starts only after the location permission is granted.
 * onLocationChanged then adds the user's marker, computes the distance with the platform method
 * and moves the camera so both points fit. The MapView gets the Activity lifecycle calls
 * forwarded, and onDestroy stops and releases the location client.
 */
package com.quanora.material.main.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.quanora.core.BaseActivity;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.util.FormatDistanceUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * The way from the user's position to a store ("endLatitude"/"endLongitude", strings): both
 * points as markers on the map and the straight-line distance between them. No navigation.
 */
public class SingleRouteCalculateActivity extends BaseActivity implements AMapLocationListener {

    CommonTitle commonTitle;
    MapView mMapView;
    TextView tvDistance;

    private AMap aMap;
    /**
     * Created in initView, started only when the permission is granted, and torn down in
     * onDestroy.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Store position, fixed for the life of the screen and used again when the user's position
     * arrives.
     */
    private LatLng endLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_route_calculate);
        commonTitle = (CommonTitle) findViewById(R.id.common_title);
        mMapView = (MapView) findViewById(R.id.mapview);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        // MapView must receive onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        // initView must come first, because the permission callback calls startLocation on the
        // client created there.
        initView();
        initPermissions();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("路线");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The store coordinates arrive as strings and are parsed to doubles here.
        endLatLng = new LatLng(ParseUtil.doublePrase(getIntent().getStringExtra("endLatitude")),
                ParseUtil.doublePrase(getIntent().getStringExtra("endLongitude")));
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(true);
        // 商家位置
        aMap.addMarker(new MarkerOptions().position(endLatLng));
        // Until a position arrives the camera is centred on the store at zoom 15.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(endLatLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        tvDistance.setText("正在定位...");

        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只定位一次
        option.setOnceLocation(true);
        mlocationClient.setLocationOption(option);
        mlocationClient.setLocationListener(this);
    }

    private void initPermissions() {
        // Only coarse location is requested; on denial the location client is never started.
        new RxPermissions(mContext).request("android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPermissionRequestSuccess) {
                        if (isPermissionRequestSuccess) {
                            mlocationClient.startLocation();
                        } else {
                            ToastUtil.showMessage(mContext, "请打开定位权限");
                            tvDistance.setText("无法获取您的位置");
                        }
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The answer can come after onDestroy.
        if (aMapLocation == null || isFinishing()) {
            return;
        }
        // A non-zero error code means the fix failed, so no marker or distance is shown.
        if (aMapLocation.getErrorCode() != 0) {
            tvDistance.setText("无法获取您的位置");
            ToastUtil.showMessage(mContext, "定位失败");
            return;
        }
        LatLng startLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // 我的位置
        aMap.addMarker(new MarkerOptions().position(startLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.myloaction_on_map)));

        // distanceBetween writes the distance in metres into results[0].
        float[] results = new float[1];
        Location.distanceBetween(startLatLng.latitude, startLatLng.longitude,
                endLatLng.latitude, endLatLng.longitude, results);
        tvDistance.setText("直线距离：" + FormatDistanceUtil.formatDistance(String.valueOf(results[0])));

        // The camera goes to the middle of the two points, zoomed out far enough to show both on
        // a phone-wide map (one 256dp tile spans the earth's 40 075 km at zoom 0).
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                (startLatLng.latitude + endLatLng.latitude) / 2,
                (startLatLng.longitude + endLatLng.longitude) / 2)));
        // For 1200 m, 39000000/1200 = 32500 and log2 is just under 15, giving zoom 14. Distances
        // under 100 m count as 100, which gives 18, and the next line caps that at 17.
        double zoom = Math.floor(Math.log(39000000d / Math.max(results[0], 100f)) / Math.log(2));
        aMap.moveCamera(CameraUpdateFactory.zoomTo((float) Math.min(17d, zoom)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must get each lifecycle call, or it does not resume or release its
        // rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            // Stopped and unregistered before onDestroy, so a late fix is not delivered to this
            // finished Activity.
            mlocationClient.stopLocation();
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.onDestroy();
        }
        mMapView.onDestroy();
    }
}
