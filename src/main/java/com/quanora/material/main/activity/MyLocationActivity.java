/*
 * Shows a map centered on the device's location together with a paged list of nearby sellers, and
 * each seller with coordinates is also drawn as a marker. Three things reset the page to 1 and
 * call getListData: a location fix from the map, a pull-to-refresh, or the delayed start from
 * coordinates passed in the intent. getListData posts the shared latitude, longitude and pageNo,
 * then fills both the adapter and the markers from the reply. Load-more raises pageNo up to
 * totalPage, and failed pages step it back and offer a retry. A handler message toggles a seller's
 * favorite state through one of two requests.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.adapter.StoreAdapter;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.StoreResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:我的位置界面
 */
public class MyLocationActivity extends BaseActivity implements AMapLocationListener, AMap.OnMarkerClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.map)
    MapView mMapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private double latitude = 0.00d;   //纬度
    private double longitude = 0.00d;   //经度
    private SVProgressHUD svProgressHUD;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;
    /**
     * 1-based page sent with the next request. Each new fix and each pull-to-refresh reset it to
     * 1, load-more raises it, and a failed later page steps it back.
     */
    private int pageNo = 1;
    private Gson gson;
    private LoadViewHelper helper;
    /**
     * Page count from the last successful reply. It stays 0 until one arrives, so load-more is
     * refused before then.
     */
    private int totalPage;
    private StoreAdapter storeAdapter;
    /**
     * Sent unchanged as sortType in every list request.
     */
    private String type = "1";
    private int categoryId = 0;
    /**
     * Holds only the marker added last. Each marker carries its seller id as a string for
     * onMarkerClick.
     */
    Marker marker;
    private MarkerOptions markerOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        ButterKnife.bind(this);
        // Forwarded before initView calls getMap. The MapView's other lifecycle calls are
        // forwarded in the methods below.
        mMapView.onCreate(savedInstanceState);
        gson = new Gson();
        initView();
        //传入了经纬度时，延迟后将地图移到该位置并加载列表
        if (getIntent().getDoubleExtra("lat", 0) != 0 || getIntent().getDoubleExtra("lon", 0) != 0) {
            // mHandler is a field initializer, so it already exists here, and onDestroy removes
            // this delayed task if the screen closes first. One nonzero coordinate is enough, so
            // lat 0 with lon 120 still triggers the move.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The location listener also writes latitude and longitude, so whichever runs
                    // last sets the coordinates used for later pages.
                    latitude = getIntent().getDoubleExtra("lat", 0);
                    longitude = getIntent().getDoubleExtra("lon", 0);
                    LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0));
                    // Zooms first and then centers, as two immediate camera moves without
                    // animation.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    getListData();
                }
            }, 1000);
        }

    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setLeftImage(R.drawable.icon_back);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitle.setBgColor(R.color.transparent);
        if (aMap == null) {
            // The map is fetched once here and kept in aMap for every later map call.
            aMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // In continuous mode every fix, at most one per 2000 ms, reaches onMyLocationChange. Each
        // fix reloads page 1 and clears the markers.
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(true);

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Marker clicks go to onMarkerClick, which opens the seller whose id was stored on the
        // marker.
        aMap.setOnMarkerClickListener(this);

        // 设置自定义定位系统实时监听
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every fix starts over from page 1 and removes all markers before the first page
                // draws them again.
                pageNo = 1;
                if (aMap != null) {
                    aMap.clear();
                }
                // 定位回调监听
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Logger.e("纬度：" + latitude + ",经度：" + longitude);
                    //逆地理坐标编码查询
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                    getListData();
                } else {
                    // Without a fix the list is still loaded, with coordinates 0 and 0.
                    ToastUtil.showMessage(mContext, "定位失败");
                    latitude = 0.00d;
                    longitude = 0.00d;
                    getListData();
                }
            }

        });
        // The helper wraps the refresh layout to swap in empty, error and loading views.
        // getListData calls restore on it before each reply is handled.
        helper = new LoadViewHelper(bgaRefreshLayout);
        storeAdapter = new StoreAdapter(mContext);
        listview.setAdapter(storeAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's list directly, and the seller id goes to the
                // detail screen as a string.
                startActivity(new Intent(mContext, StoreDetialActivity.class).putExtra("storeId",String.valueOf(storeAdapter.getAdapterList().get(i).getSellerId())));
            }
        });
        // This activity receives both the refresh and the load-more callbacks, and the load-more
        // footer is shown.
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
    }

    /**
     * Requests page pageNo of sellers around the stored latitude and longitude and applies the
     * reply to the list and the map. A JSONException while building the body is only printed, so
     * the request is still sent.
     */
    public void getListData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaId", 0);
            jsonObject.put("categoryId", 0);
            // Coordinates go out as strings, so 30.5 becomes "30.5" and an unset position becomes
            // "0.0".
            jsonObject.put("latitude", "" + latitude);
            jsonObject.put("longitude", "" + longitude);
            jsonObject.put("sortType", type);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
            jsonObject.put("supportService", 0);
            jsonObject.put("distance", 0);
            jsonObject.put("sellerType", "0");
            jsonObject.put("stageType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "goods/seller/sellerList", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                if (helper != null) {
                    // The content view and both refresh indicators are reset before the reply is
                    // parsed, whatever its code.
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                StoreResp storeResp = gson.fromJson(json, StoreResp.class);
                // Captured before an error branch steps pageNo back, so a retry asks for the same
                // page again. A failure on page 3 leaves pageNo at 2, and the retry click restores
                // 3.
                final int failedPage = pageNo;
                switch (storeResp.getCode()) {
                    case 1:
                        List<StoreResp.DataBean.SellerVOListBean> SellerVOList = storeResp.getData().getSellerVOList();
                        totalPage = storeResp.getData().getTotalPage();
                        for (int i = 0; i < SellerVOList.size(); i++) {
                            // Sellers with an empty latitude or longitude get no marker but still
                            // appear in the list. Non-empty values are parsed as doubles.
                            if (!TextUtils.isEmpty(SellerVOList.get(i).getLatitude()) && !TextUtils.isEmpty(SellerVOList.get(i).getLongitude())) {
                                LatLng storeLocation = new LatLng(Double.parseDouble(SellerVOList.get(i).getLatitude()), Double.parseDouble(SellerVOList.get(i).getLongitude()));
                                markerOption = new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.myloaction_on_map))
                                        .position(storeLocation)
                                        .draggable(true);
                                // Markers stay on the map across pages until a pull-to-refresh
                                // or a new fix calls aMap.clear().
                                marker = aMap.addMarker(markerOption);
                                // Stored as a string so onMarkerClick can pass it on with
                                // toString.
                                marker.setObject(SellerVOList.get(i).getSellerId() + "");
                            }
                        }
                        //数据显示
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showEmpty();
                            }
                        } else {
                            // Page 1 replaces the rows, and any later page appends to them.
                            if (pageNo == 1) {
                                storeAdapter.setDatas(SellerVOList);
                            } else {
                                storeAdapter.addData(SellerVOList);
                            }
                        }
                        break;
                    // Codes -1, 0 and 1005 differ only in which error view the helper shows. Any
                    // other code leaves the list, the markers and pageNo unchanged.
                    case -1:
                        // A failed page is not kept as current, so the next load-more asks for it
                        // again. Page 1 is never lowered.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pageNo = failedPage;
                                    helper.showLoading();
                                    getListData();
                                }
                            });
                        }
                        break;
                    case 0:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pageNo = failedPage;
                                    helper.showLoading();
                                    getListData();
                                }
                            });
                        }
                        break;
                    case 1005:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pageNo = failedPage;
                                    helper.showLoading();
                                    getListData();
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * Marks the seller at adapter row position as a favorite. A blocking HUD stays up until the
     * reply. Only code 1 updates the row, the listed error codes show the server's message, and
     * other codes only hide the HUD.
     */
    public void addToMyFavorite(final int position) {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // The key is merchantsIds here and merchantsId in delFromMyFavorite. The request
            // method argument also differs: 2 here and 1 there.
            jsonObject.put("merchantsIds", storeAdapter.getAdapterList().get(position).getSellerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/merchants/merchantsCollect", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(json, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        // position is captured when the request starts, so the flag goes to
                        // whichever row holds that index when the reply arrives.
                        storeAdapter.getAdapterList().get(position).setCollect(true);
                        storeAdapter.notifyDataSetChanged();
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }

            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * Reverse of addToMyFavorite, with the same HUD and code handling, but code 1 clears the row's
     * collect flag instead.
     */
    public void delFromMyFavorite(final int position) {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merchantsId", storeAdapter.getAdapterList().get(position).getSellerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "ucenter/merchants/delUserMerchantsCollect", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(json, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        storeAdapter.getAdapterList().get(position).setCollect(false);
                        storeAdapter.notifyDataSetChanged();
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * Handles what 1 with the row index in arg1. A logged-in user toggles that row between
     * favorite and not; anyone else is sent to the login screen. Other values of what are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what) {
                //收藏
                case 1:
                    if (LoginUtil.isLogin()) {
                        // The row's current collect flag picks the request, so each message flips
                        // the state once.
                        if (storeAdapter.getAdapterList().get(position).isCollect()) {
                            delFromMyFavorite(position);
                        } else {
                            addToMyFavorite(position);
                        }
                    } else {
                        // 登陆界面
                        JumpUtil.loadToLoginActivity(mContext);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.e("quanora", marker.getObject().toString());
        if (aMap != null) {
            startActivity(new Intent(this, StoreDetialActivity.class).putExtra("storeId", marker.getObject().toString()));
        }
        return true;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map pauses and resumes with the activity through these forwarded calls.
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
        // Lets the MapView keep its state in the Bundle that later comes back into
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Clears the delayed camera move from onCreate and any pending favorite messages before
        // the map and views go away.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mMapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo = 1;
        if (aMap != null) {
            aMap.clear();
        }
        getListData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        } else {
            getListData();
            return true;
        }
    }
}
