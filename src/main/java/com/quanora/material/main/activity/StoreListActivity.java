/*
 * Shows a paged supplier list under a map, with three dropdown filters (distance, service,
 * category) and a region picker. onCreate binds views, sets up the map and list, builds the filter
 * options, loads the region tree from an asset database on a background thread, then asks for
 * location permission. Location updates, a permission denial, filter taps, pull-down, pull-up and
 * a returned location result all end in getListData, which posts the current coordinates, filter
 * values and pageNo and fills the adapter from the reply. pageNo, totalPage, latitude and
 * longitude are shared across these paths: every path except pull-up and retry resets pageNo to 1
 * first, so the reply replaces rather than appends.
 */
package com.quanora.material.main.activity;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AssetsDatabaseManager;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonLineThick;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.adapter.StoreAdapter;
import com.quanora.material.main.adapter.StoreFragmentChooseAdapter;
import com.quanora.material.main.bean.KeyAndValueResp;
import com.quanora.material.main.bean.StoreResp;
import com.quanora.material.usercenter.bean.AddressResp;
import com.quanora.material.usercenter.dao.AreaDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the geocode listener so a reverse lookup of the user's position can relabel the
 * title, and the refresh delegate so pull-down reloads page 1 and pull-up fetches the next page.
 */
public class StoreListActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, BGARefreshLayout.BGARefreshLayoutDelegate {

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
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_line_thick)
    CommonLineThick commonLineThick;
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
        }

        ;
    };
    private AMap aMap;
    private Gson gson;
    private LoadViewHelper helper;
    private StoreAdapter storeAdapter;
    private GeocodeSearch geocoderSearch;
    /**
     * Both stay 0 while no position is known; getListData sends them as strings, so a missing
     * position goes out as 0.0.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Sent as sortType; nothing shown here changes it from "1".
     */
    private String type = "1";
    /**
     * One-based page of the current request; decremented back when a later page fails so the next
     * pull-up asks for it again.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful reply; 0 until one arrives, which makes pull-up refuse
     * to load.
     */
    private int totalPage;
    /**
     * Which dropdown chooeslist shows: 0 none, 1 distance, 2 service, 3 category. It decides both
     * which list an item tap indexes into and whether a zone tap opens or closes the panel.
     */
    private int currentChoose = 0;
    /**
     * Selected filter values sent as supportService, distance and categoryId; the first entry of
     * each list carries 0 for the unfiltered choice, matching these defaults.
     */
    private int ServiceChoose;
    private int nearByChoose;
    private int SortChoose = 0;
    List<KeyAndValueResp> datasService;
    List<KeyAndValueResp> datasNearBy;
    List<KeyAndValueResp> datasSort;
    private StoreFragmentChooseAdapter mAdapter;
    private SQLiteDatabase db;
    /**
     * Three aligned picker levels: index i in all three is the same province, and
     * options3Items.get(i).get(c) holds the areas of city c of that province.
     */
    private List<AddressResp> options1Items = new ArrayList<>();
    private List<List<AddressResp>> options2Items = new ArrayList<>();
    private List<List<List<AddressResp>>> options3Items = new ArrayList<>();
    /**
     * Picker selection used when the dialog first opens; showZoneDialog overwrites these with each
     * choice so the next open starts there.
     */
    private int currentProIndex = 14;
    private int currentCityIndex = 0;
    private int currentAreaIndex = 1;
    /**
     * Set only from a returned location result; handed to MyLocationActivity on a map tap and 0
     * until then.
     */
    double CameraLatitude;
    double CameraLontiude;
    /**
     * onActivityResult acts only on this request code.
     */
    private static final int REQUESTCODE = 300;
    private MyLocationStyle myLocationStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_store);
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        // initView runs before initPermissions because the permission callback uses aMap and
        // helper, which initView creates, and initChoose must set up mAdapter before any zone tap
        // uses it.
        initView();
        initChoose();
        initZone();
        initPermissions();
        commonTitle.setTitleText("供应商");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This search bar is hidden and commonTitle serves as the visible header, yet the geocode
        // result, the picker and returned locations still write their labels into it.
        commonTitleWithNoInputSearchBox.setVisibility(View.GONE);
        commonTitleWithNoInputSearchBox.setBgColor(R.color.bg_gray);
        commonTitleWithNoInputSearchBox.setSearchEditTextInVisiable();
        commonTitleWithNoInputSearchBox.setLeftText("江汉区");
        commonTitleWithNoInputSearchBox.setLeftTextColor(R.color.content_black);
        commonTitleWithNoInputSearchBox.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZoneDialog();
            }
        });

    }

    /**
     * Builds the three filter lists, each entry pairing a label with the value sent to the server,
     * and one item listener shared by all three panels. Example: with the distance panel open
     * (currentChoose 1), tapping position 2 sets nearByChoose to 3000, checks only that entry,
     * labels the tab "3KM", hides the panel and requests page 1 with distance 3000.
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

        chooeslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentChoose 0 means no panel is open, so a tap then changes nothing.
                switch (currentChoose) {
                    case 1:
                        nearByChoose = datasNearBy.get(position).getValue();
                        // Clearing every entry before checking the tapped one keeps exactly one
                        // checked entry per list.
                        for (int i = 0; i < datasNearBy.size(); i++) {
                            datasNearBy.get(i).setChecked(false);
                        }
                        datasNearBy.get(position).setChecked(true);
                        mAdapter.notifyDataSetChanged();
                        nearby.setText(datasNearBy.get(position).getKey());
                        // Resetting to page 1 makes the reply replace the list via setDatas
                        // instead of appending to the old filter's results.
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

    private void initZone() {
        AssetsDatabaseManager.initManager(mContext);//初始化资源管理
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager(); //获取管理对象，因为数据库需要通过管理对象才能够获取
        db = mg.getDatabase("regions.db"); //通过管理对象获取数据库
        // db must be assigned before this starts the background thread, which reads it.
        initProvinceDatas();
    }

    protected void initProvinceDatas() {

        // Queries run off the main thread; the picker reads the lists whenever it is opened, so
        // opening it before this finishes shows only what has been added so far.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // options1Items is replaced in one step, while options2Items and options3Items
                    // grow one province per loop pass; an exception ends the loop, leaving those
                    // two shorter than options1Items.
                    options1Items = AreaDao.queryPro(1, db);
                    for (int i = 0; i < options1Items.size(); i++) {
                        List<AddressResp> cityList = AreaDao.queryCity(options1Items.get(i).getRegionId(), db);
                        /**
                         * 添加城市
                         */
                        List<List<AddressResp>> cityAreaList = new ArrayList<>();
                        List<AddressResp> city_AreaList = null;
                        /**
                         * 添加地区级以外的城市区域
                         */
                        for (int c = 0; c < cityList.size(); c++) {
                            //添加地区
                            city_AreaList = AreaDao.queryCity(cityList.get(c).getRegionId(), db);
                            cityAreaList.add(city_AreaList);
                        }
                        options2Items.add(cityList);
                        /**
                         * 添加城市所有区域
                         */
                        options3Items.add(cityAreaList);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens a three-level province/city/area picker preselected at the stored indices. On
     * selection it stores the indices, shows the chosen area's local name in the search bar and
     * sets areaId.
     */
    private void showZoneDialog() {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                currentProIndex = options1;
                currentCityIndex = option2;
                currentAreaIndex = options3;
                List<AddressResp> addressBeen = options3Items.get(options1).get(option2);
                // An area entry with regionId 0 stands for the city as a whole, so areaId takes
                // the city's region id; otherwise it takes the area's.
                if (addressBeen.get(options3).getRegionId() == 0) {
                    commonTitleWithNoInputSearchBox.setLeftText(options3Items.get(currentProIndex).get(currentCityIndex).get(options3).getLocalName());
                    areaId = options2Items.get(options1).get(option2).getRegionId();
                } else {
                    commonTitleWithNoInputSearchBox.setLeftText(options3Items.get(currentProIndex).get(currentCityIndex).get(options3).getLocalName());
                    areaId = options3Items.get(options1).get(option2).get(options3).getRegionId();
                }
            }
        }).isCenterLabel(false).build();
        pvOptions.setSelectOptions(currentProIndex, currentCityIndex, currentAreaIndex);
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    private void initView() {
        gson = new Gson();
        // The helper overlays loading, error and empty states on the refresh layout that wraps the
        // list.
        helper = new LoadViewHelper(bgaRefreshLayout);
        commonTitleWithNoInputSearchBox.setLeftTextSize(R.dimen.tip_size);
        commonTitleWithNoInputSearchBox.getLeftTextView().setMaxEms(5);
        commonTitleWithNoInputSearchBox.setLeft2Image(R.drawable.pupur_arrow_down);
        commonTitleWithNoInputSearchBox.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        storeAdapter = new StoreAdapter(mContext);
        listview.setAdapter(storeAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's list directly, and the seller id is
                // sent as a string extra under "storeId".
                startActivity(new Intent(mContext, StoreDetialActivity.class).
                        putExtra("storeId", String.valueOf((storeAdapter.getAdapterList().get(position).getSellerId()))));
            }
        });


        // The map is fetched only once, and only after mMapView.onCreate has run in onCreate.
        if (aMap == null) {
            aMap = mMapView.getMap();

        }
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Minimum zoom 16 keeps the map from zooming out past street level.
        aMap.setMinZoomLevel(16);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Runs on every location update the map reports. Each update starts a reverse geocode for
        // the title and a new list request from page 1.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                pageNo = 1;
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Logger.e("纬度：" + latitude + ",经度：" + longitude);
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    // The query asks for the address within 200 around the point; the reply
                    // arrives in onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                    geocoderSearch.getFromLocationAsyn(query);
                    helper.showLoading();
                    getListData();
                } else {
                    ToastUtil.showMessage(mContext, "定位失败");
                    latitude = 0;
                    longitude = 0;
                    helper.showLoading();
                    getListData();
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // Passes the camera coordinates, which are 0 until a location result has set them.
                startActivity(new Intent(StoreListActivity.this, MyLocationActivity.class).putExtra("lat", CameraLatitude).putExtra("lon", CameraLontiude));
            }
        });
    }

    /**
     * Requests coarse location. When granted, enabling the location layer makes the map start
     * reporting positions to the listener set in initView, which loads the list; when denied, the
     * list is loaded here with 0,0. Pull-down calls this again.
     */
    private void initPermissions() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
                    } else {
                        commonTitleWithNoInputSearchBox.setLeftText("定位权限未打开");
                        ToastUtil.showMessage(StoreListActivity.this, "请打开定位权限");
                        latitude = 0;
                        longitude = 0;
                        helper.showLoading();
                        getListData();
                    }
                });
    }

    /**
     * Posts the current filter, position and page state to the seller list endpoint and applies
     * the reply to the list. Callers set pageNo first; this method reads it but changes it only on
     * failure.
     */
    public void getListData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaId", 0);
            jsonObject.put("categoryId", SortChoose);
            jsonObject.put("latitude", latitude + "");
            jsonObject.put("longitude", longitude + "");
            jsonObject.put("sortType", type);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
            jsonObject.put("supportService", ServiceChoose);
            jsonObject.put("distance", nearByChoose);
            jsonObject.put("sellerType", "1");
            jsonObject.put("stageType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request type 2 and the TAG are handed to RequestUtil; the reply comes back through
        // onResponse.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/seller/sellerList", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long totalSize) {

            }

            @Override
            public void onResponse(String result) {
                // The overlay and both refresh indicators are cleared before any branch, so a
                // spinner never stays after a reply.
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                StoreResp storeResp = gson.fromJson(result, StoreResp.class);
                // The page is captured before any decrement so the retry button reloads the page
                // that failed. Example: page 3 fails, pageNo drops to 2, and tapping retry sets it
                // back to 3 before requesting.
                final int failedPage = pageNo;
                switch (storeResp.getCode()) {
                    case 1005://提示异常
                        // Only pages above 1 are stepped back, so pageNo never drops below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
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
                    case -1: //提示服务器错误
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
                    case 0: //提示网络错误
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
                    case 1: //提示请求成功
                        List<StoreResp.DataBean.SellerVOListBean> sellerVOList = storeResp.getData().getSellerVOList();
                        totalPage = storeResp.getData().getTotalPage();
                        // A totalPage of 0 shows the empty view; otherwise page 1 replaces the
                        // adapter's data and later pages append to it.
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each zone tap toggles its panel: tapping the zone already open closes it, while tapping
     * another switches the shared adapter to that zone's list. Example: with distance open,
     * tapping service sets currentChoose to 2 and shows the service options.
     */
    @OnClick({R.id.nearbyzone, R.id.servicezone, R.id.sortzone, R.id.jion, R.id.blank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jion: //入驻
                JumpUtil.homeOck("url", "http://www.shop.example/merchant", mContext);
                break;
            case R.id.nearbyzone: //附近
                if (currentChoose == 1) {
                    currentChoose = 0;
                    selectListZone.setVisibility(View.INVISIBLE);
                } else {
                    currentChoose = 1;
                    mAdapter.setDatas(datasNearBy);
                    // The adapter is set again after its data changes so the list is rebuilt from
                    // the new options.
                    chooeslist.setAdapter(mAdapter);
                    selectListZone.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.servicezone: //服务
                if (currentChoose == 2) {
                    currentChoose = 0;
                    selectListZone.setVisibility(View.GONE);
                } else {
                    currentChoose = 2;
                    mAdapter.setDatas(datasService);
                    chooeslist.setAdapter(mAdapter);
                    selectListZone.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sortzone:  //排序
                if (currentChoose == 3) {
                    currentChoose = 0;
                    selectListZone.setVisibility(View.GONE);
                } else {
                    currentChoose = 3;
                    mAdapter.setDatas(datasSort);
                    chooeslist.setAdapter(mAdapter);
                    selectListZone.setVisibility(View.VISIBLE);
                }
                break;
            // Closes the panel without changing any filter or reloading.
            case R.id.blank: //空白处
                currentChoose = 0;
                selectListZone.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // Unbinding must follow mMapView.onDestroy, since unbind sets mMapView to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Forward geocoding is not requested here, so this callback does nothing.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Only on code 1000 with a non-empty street name is the title relabelled. The null check
     * covers a reply that arrives after the views were unbound.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (!TextUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getStreet())) {
                Logger.e("地址:" + result.getRegeocodeAddress().getStreetNumber().getStreet());
                if (commonTitleWithNoInputSearchBox != null) {
                    commonTitleWithNoInputSearchBox.setLeftText(result.getRegeocodeAddress().getStreetNumber().getStreet());
                }
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reloads page 1 and asks for the permission again, which re-enables the location layer
        // when it is granted.
        pageNo = 1;
        initPermissions();
        getListData();
    }

    /**
     * Example: with totalPage 3 and pageNo 3, pageNo becomes 4, exceeds the total, goes back to 3,
     * and false tells the layout not to show its loading-more state. Before any successful reply
     * totalPage is 0, so loading more is always refused.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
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
     * Set by the zone picker to the chosen city or area region id.
     */
    private int areaId = 1323;

    /**
     * Handles a location result: it shows the returned address and, when a latitude comes back,
     * centers the map there and reloads page 1 for that point.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                if (data != null) {
                    if (commonTitleWithNoInputSearchBox != null) {
                        commonTitleWithNoInputSearchBox.setLeftText(data.getStringExtra("address"));
                    }
                    // getDoubleExtra returns the 0 default when lat is absent, so a zero latitude
                    // is treated as no coordinates and only the title changes.
                    if (data.getDoubleExtra("lat", 0D) != 0D) {
                        LatLng point = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lon", 0D)); //要移动的点
                        CameraLatitude = data.getDoubleExtra("lat", 0D);
                        CameraLontiude = data.getDoubleExtra("lon", 0D);
                        // Zooming to 18 and then centering on the point leaves the camera at that
                        // zoom over the returned location.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
                        // The returned point replaces the search coordinates, so this request and
                        // later pages use it until the next location update overwrites it.
                        latitude = data.getDoubleExtra("lat", 0D);
                        longitude = data.getDoubleExtra("lon", 0D);
                        pageNo = 1;
                        helper.showLoading();
                        getListData();
                    }
                }
                break;
        }


    }
}
