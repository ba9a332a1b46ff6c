/*
 * Shows a map of the user's position above a pageable list of sellers, which the user can filter
 * by distance, service and category. A position comes either from the map's my-location callback
 * once location permission is granted, or from a place picked in ChooseMyLocationActivity; both
 * paths store latitude and longitude and call getListData. getListData builds one JSON request
 * from the shared filter and paging fields. On response it fills or appends to storeAdapter, or
 * shows an empty or error view through helper. The three filter buttons share one dropdown list
 * and one adapter, with currentChoose recording which filter is open, and the fragment forwards
 * its lifecycle calls to the MapView.
 */
package com.quanora.material.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.activity.ChooseMyLocationActivity;
import com.quanora.material.main.activity.MyLocationActivity;
import com.quanora.material.main.activity.SearchActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.adapter.StoreAdapter;
import com.quanora.material.main.adapter.StoreFragmentChooseAdapter;
import com.quanora.material.main.bean.KeyAndValueResp;
import com.quanora.material.main.bean.StoreResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the geocode listener, which receives the street name for the title, and as the
 * refresh-layout delegate for pull-to-refresh and load-more.
 */
public class StoreFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Result code for ChooseMyLocationActivity.
     */
    private static final int REQUESTCODE = 300;
    @Bind(R.id.common_title_with_no_input_search_box)
    CommonTitleWithNoInputSearchBox commonTitleWithNoInputSearchBox;
    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.jion)
    ImageView jion;
    @Bind(R.id.image_banner)
    RelativeLayout imageBanner;
    @Bind(R.id.nearby)
    TextView nearby;
    @Bind(R.id.nearbyzone)
    RelativeLayout nearbyzone;
    @Bind(R.id.service)
    TextView service;
    @Bind(R.id.servicezone)
    RelativeLayout servicezone;
    @Bind(R.id.sort)
    TextView sort;
    @Bind(R.id.sortzone)
    RelativeLayout sortzone;
    @Bind(R.id.chooesezone)
    LinearLayout chooesezone;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.chooeslist)
    ListView chooeslist;
    @Bind(R.id.blank)
    View blank;
    @Bind(R.id.selectListZone)
    RelativeLayout selectListZone;
    private Gson gson;
    private LoadViewHelper helper;
    private GeocodeSearch geocoderSearch;//地理编码
    private StoreAdapter storeAdapter;
    private AMap aMap;
    /**
     * Coordinates sent with every list request. They stay 0.0 when location fails or permission is
     * denied, and are overwritten by the map callback or by a picked place.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private MyLocationStyle myLocationStyle;
    /**
     * Sent as sortType; no code in this class changes it.
     */
    private String type = "1";
    /**
     * 1-based page of the current or last request. It is reset to 1 before most new searches and
     * incremented only by load-more. The error branches of getListData roll it back when a page
     * fails.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response; load-more refuses to go past it.
     */
    private int totalPage; 
    /**
     * Which filter dropdown is open: 0 none, 1 distance, 2 service, 3 category. It selects the
     * data shown in chooeslist and decides which filter field an item tap updates.
     */
    private int currentChoose = 0;
    private StoreFragmentChooseAdapter mAdapter;
    //附近全部，1km,3km,5km
    List<KeyAndValueResp> datasNearBy;
    //服务：全部，上门服务，在线支付
    List<KeyAndValueResp> datasService;
    //分类
    List<KeyAndValueResp> datasSort;
    /**
     * Selected filter values, sent as categoryId, supportService and distance. Each starts at 0,
     * which is also the value of the first (全部) entry of its list.
     */
    private int SortChoose = 0;
    private int ServiceChoose;
    private int nearByChoose;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        ButterKnife.bind(this, view);
        mMapView.onCreate(savedInstanceState);
        initChoose();
        initView();
        return view;
    }

    /**
     * Builds the three option lists as label/value pairs, where the value is what getListData
     * sends. For example, picking the 3KM entry sets nearByChoose to 3000, and the next request
     * carries distance 3000.
     */
    private void initChoose() {
        mAdapter = new StoreFragmentChooseAdapter(mContext);
        datasNearBy = new ArrayList<>();
        datasNearBy.add(new KeyAndValueResp("全部", 0));
        datasNearBy.add(new KeyAndValueResp("1kM", 1000));
        datasNearBy.add(new KeyAndValueResp("3KM", 3000));
        datasNearBy.add(new KeyAndValueResp("5KM", 5000));

        datasService = new ArrayList<>();
        datasService.add(new KeyAndValueResp("全部", 0));
        datasService.add(new KeyAndValueResp("上门服务", 1));
        datasService.add(new KeyAndValueResp("在线支付", 2));

        datasSort = new ArrayList<>();
        datasSort.add(new KeyAndValueResp("全部", 0));
        datasSort.add(new KeyAndValueResp("商务印刷", 1773));
        datasSort.add(new KeyAndValueResp("广告物料", 1820));
        datasSort.add(new KeyAndValueResp("数码印刷", 1844));
        datasSort.add(new KeyAndValueResp("电商包装", 1850));
        datasSort.add(new KeyAndValueResp("个性定制", 1864));
        datasSort.add(new KeyAndValueResp("办公用品", 1921));

        // Handles a tap in the open dropdown. The tapped entry's value becomes the filter, and
        // exactly one entry is left checked so the adapter can highlight it. The button text shows
        // the entry's label, the dropdown hides, and page 1 is reloaded. A tap while currentChoose
        // is 0 matches no case and does nothing.
        chooeslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (currentChoose) {
                    case 1:
                        nearByChoose = datasNearBy.get(position).getValue();
                        for (int i = 0; i < datasNearBy.size(); i++) {
                            datasNearBy.get(i).setChecked(false);
                        }
                        datasNearBy.get(position).setChecked(true);
                        mAdapter.notifyDataSetChanged();
                        nearby.setText(datasNearBy.get(position).getKey());
                        pageNo = 1;
                        selectListZone.setVisibility(View.INVISIBLE);
                        getListData();
                        break;
                    case 2:
                        ServiceChoose = datasService.get(position).getValue();
                        for (int i = 0; i < datasService.size(); i++) {
                            datasService.get(i).setChecked(false);
                        }
                        datasService.get(position).setChecked(true);
                        mAdapter.notifyDataSetChanged();
                        service.setText(datasService.get(position).getKey());
                        pageNo = 1;
                        selectListZone.setVisibility(View.INVISIBLE);
                        getListData();
                        break;
                    case 3:
                        SortChoose = datasSort.get(position).getValue();
                        for (int i = 0; i < datasSort.size(); i++) {
                            datasSort.get(i).setChecked(false);
                        }
                        datasSort.get(position).setChecked(true);
                        mAdapter.notifyDataSetChanged();
                        sort.setText(datasSort.get(position).getKey());
                        pageNo = 1;
                        selectListZone.setVisibility(View.INVISIBLE);
                        getListData();
                        break;
                }
            }
        });
    }

    /**
     * Sets up the title bar, list, refresh layout and map for this view. The listeners registered
     * here drive every later location update and list load.
     */
    private void initView() {
        gson = new Gson();
        helper = new LoadViewHelper(bgaRefreshLayout);
        commonTitleWithNoInputSearchBox.setLeftTextSize(R.dimen.tip_size);
        commonTitleWithNoInputSearchBox.getLeftTextView().setMaxEms(5);
        commonTitleWithNoInputSearchBox.setLeft2Image(R.drawable.arrow_down_w);
        commonTitleWithNoInputSearchBox.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left text contains 权限 only after initPermissions was denied, so in that
                // state a tap opens this app's system settings page. Otherwise the tap opens the
                // place picker, whose result arrives in onActivityResult.
                if (commonTitleWithNoInputSearchBox.getLeftTextView().getText().toString().contains("权限")) {
                    Uri packageURI = Uri.parse("package:com.quanora.material");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getActivity(), ChooseMyLocationActivity.class), REQUESTCODE);
                }
            }
        });
        commonTitleWithNoInputSearchBox.setRightImage(R.drawable.icon_map_w);
        commonTitleWithNoInputSearchBox.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyLocationActivity.class));
            }
        });
        commonTitleWithNoInputSearchBox.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        storeAdapter = new StoreAdapter(mContext);
        listview.setAdapter(storeAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list directly, and the seller id is
                // passed as a string extra.
                startActivity(new Intent(mContext, StoreDetialActivity.class).putExtra("storeId", String.valueOf(storeAdapter.getAdapterList().get(position).getSellerId())));
            }
        });
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.interval(2000); // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//是否显示定位按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);//是否显示缩放按钮
        aMap.setMinZoomLevel(16);//最小缩放级别
        aMap.getUiSettings().setZoomGesturesEnabled(true);  //是否允许手势缩放地图
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Each location report starts a fresh search from page 1. A non-null fix stores the
        // coordinates, asks for the street name asynchronously (answered in onRegeocodeSearched)
        // and reloads the list. A null fix shows a toast, falls back to 0.0/0.0 and still reloads
        // the list.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                pageNo = 1;
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Logger.e("纬度：" + latitude + ",经度：" + longitude);
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                    helper.showLoading();
                    getListData();
                } else {
                    ToastUtil.showMessage(mContext, "定位失败");
                    latitude = 0.0;
                    longitude = 0.0;
                    helper.showLoading();
                    getListData();
                }
            }
        });
        //单击地图
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Opens the map screen at the place last picked in onActivityResult; before any
                // pick, both values are 0.0.
                startActivity(new Intent(getActivity(), MyLocationActivity.class).putExtra("lat", CameraLatitude).putExtra("lon", CameraLontiude));
            }
        });
    }

    /**
     * Asks for coarse location. Granting it enables the map's my-location layer, whose reports
     * reach onMyLocationChange and load the list. Denial writes the 权限 text that the left-click
     * handler checks, then loads the list without a position.
     */
    private void initPermissions() {
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            // The result can arrive after the view was destroyed and unbound. A null title box
            // signals that, and the result is dropped.
            if (commonTitleWithNoInputSearchBox == null) {
                return;
            }
            if (granted) {
                aMap.setMyLocationEnabled(true);
            } else {
                commonTitleWithNoInputSearchBox.setLeftText("定位权限未打开");
                ToastUtil.showMessage(getActivity(), "请打开定位权限");
                latitude = 0.0;
                longitude = 0.0;
                helper.showLoading();
                getListData();
            }
        });
    }

    /**
     * 搜索列表
     */
    public void getListData() {
        // Every request carries the full current state: filters, coordinates converted to strings,
        // pageNo and the page size from Constants. areaId, sellerType and stageType are fixed
        // values.
        JSONObject body = new JSONObject();
        try {
            body.put("areaId", 0);
            body.put("categoryId", SortChoose);
            body.put("latitude", latitude + "");
            body.put("longitude", longitude + "");
            body.put("sortType", type);
            body.put("pageNo", pageNo);
            body.put("pageSize", Constants.SP_PAGE_SIZE);
            body.put("supportService", ServiceChoose);
            body.put("distance", nearByChoose);
            body.put("sellerType", "1");
            body.put("stageType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/seller/sellerList", body, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                // The loading view is restored and both refresh spinners are stopped before the
                // code is examined. A code other than the four handled below leaves just this
                // restored state.
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                StoreResp resp = gson.fromJson(result, StoreResp.class);
                // Records the page this response was for, before the error branches roll pageNo
                // back, so a retry asks for the same page. For example, if page 3 fails with code
                // 0, pageNo drops to 2 for the next load-more; tapping retry sets it back to 3 and
                // requests again.
                final int failedPage = pageNo;
                switch (resp.getCode()) {
                    case 1:
                        List<StoreResp.DataBean.SellerVOListBean> sellerVOList = resp.getData().getSellerVOList();
                        totalPage = resp.getData().getTotalPage();
                        // A total of 0 shows the empty view. Otherwise page 1 replaces the list
                        // contents and later pages are appended.
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showEmpty();
                            }
                        } else {
                            if (pageNo == 1) {
                                storeAdapter.setDatas(sellerVOList);
                            } else {
                                storeAdapter.addData(sellerVOList);
                            }
                        }
                        break;
                    // Codes 1005, 0 and -1 show the system, network and server error views
                    // respectively. Each rolls pageNo back by one so the failed page does not
                    // count as loaded; page 1 is not rolled back.
                    case 1005:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            // Retry re-requests the page that failed.
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
                                public void onClick(View v) {
                                    pageNo = failedPage;
                                    helper.showLoading();
                                    getListData();
                                }
                            });
                        }
                        break;
                    case -1:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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

    @OnClick({R.id.blank, R.id.jion, R.id.nearbyzone, R.id.servicezone, R.id.sortzone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blank:
                currentChoose = 0;
                selectListZone.setVisibility(View.INVISIBLE);
                break;
            case R.id.jion:
                JumpUtil.homeOck("url", "http://www.shop-portal.example/merchant", mContext);
                break;
            case R.id.nearbyzone:
                if (currentChoose != 1) {
                    currentChoose = 1;
                    mAdapter.setDatas(datasNearBy);
                    chooeslist.setAdapter(mAdapter);
                    selectListZone.setVisibility(View.VISIBLE);
                } else {
                    currentChoose = 0;
                    selectListZone.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.servicezone:
                if (currentChoose != 2) {
                    currentChoose = 2;
                    mAdapter.setDatas(datasService);
                    chooeslist.setAdapter(mAdapter);
                    selectListZone.setVisibility(View.VISIBLE);
                } else {
                    currentChoose = 0;
                    selectListZone.setVisibility(View.GONE);
                }
                break;
            case R.id.sortzone:
                if (currentChoose != 3) {
                    currentChoose = 3;
                    mAdapter.setDatas(datasSort);
                    chooeslist.setAdapter(mAdapter);
                    selectListZone.setVisibility(View.VISIBLE);
                } else {
                    currentChoose = 0;
                    selectListZone.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // mMapView.onDestroy must run before ButterKnife.unbind, because unbind sets mMapView to
        // null.
        super.onDestroyView();
        mMapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The permission request is the entry point for the first location fix and the first list
     * load.
     */
    @Override
    protected void initData() {
        initPermissions();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Hides the whole view while the fragment is not menu-visible and shows it again when it
        // becomes visible. Before the view exists there is nothing to toggle.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a result code of 1000 with a non-empty street name updates the title. The null
        // check on the title box covers a result that arrives after the view was unbound.
        if (i == 1000) {
            if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet())) {
                Logger.e("地址:" + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet());
                if (commonTitleWithNoInputSearchBox != null)
                    commonTitleWithNoInputSearchBox.setLeftText(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet());
            }
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo = 1;
        initPermissions();
        getListData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances the page tentatively and undoes it when past the last page. With totalPage 2
        // and pageNo 2, pageNo becomes 3, which is more than 2, so it returns to 2, a toast is
        // shown and false is returned so the layout does not start loading more.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        getListData();
        return true;
    }

    /**
     * Last place picked in ChooseMyLocationActivity, handed to MyLocationActivity when the map is
     * tapped.
     */
    double CameraLatitude;
    double CameraLontiude;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && data != null) {
            if (commonTitleWithNoInputSearchBox != null)
                commonTitleWithNoInputSearchBox.setLeftText(data.getStringExtra("address"));
            if (data.getDoubleExtra("lat", 0) != 0) {
                LatLng latLng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));
                CameraLatitude = data.getDoubleExtra("lat", 0);
                CameraLontiude = data.getDoubleExtra("lon", 0);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
                pageNo = 1;
                helper.showLoading();
                getListData();
            }
        }
    }
}
