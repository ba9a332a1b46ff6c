/*
 * Lets the user pick an address and hands it back with result code 300 and the extras address, lat
 * and lon. onCreate starts a one-shot AMap location request, and the first good fix fills the
 * current-address row and runs a nearby POI search. Typing sends input-tip requests, and the
 * search button runs a keyword POI search. Each of these asynchronous callbacks clears and refills
 * the parallel lists listString and listLatLon and gives the list view a new adapter, so row i
 * pairs the text in listString with the point in listLatLon. onDestroy stops and destroys the
 * location client.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址，定位列表
 */
public class ChooseMyLocationActivity extends FragmentActivity implements TextWatcher,
        PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, Inputtips.InputtipsListener, AMapLocationListener {
    /**
     * Coordinates of the last successful fix, 0.0 until one arrives; the current-address tap
     * returns them.
     */
    double currentLon;
    double currentLat;
    private String keyWord = "";
    /**
     * City from the last successful fix, used as the region of every POI and tip query; it stays
     * null until the first fix, and onLocationChanged assigns it only after calling doNearByQuery.
     */
    private String editCity;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.keyWord)
    AutoCompleteTextView searchText;
    @Bind(R.id.searchButton)
    Button searchButton;
    @Bind(R.id.reload)
    TextView reload;
    @Bind(R.id.text_tips)
    TextView textTips;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.current_address)
    TextView currentAddress;

    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * The latest query; onPoiSearched drops any result whose query does not equal it, so a slower
     * earlier search cannot overwrite newer rows.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Parallel lists: index i in each describes list row i, and item clicks read both by position.
     */
    List<String> listString = new ArrayList<String>();
    List<LatLonPoint> listLatLon = new ArrayList<>();
    /**
     * Set on the first successful fix so later fixes, such as those after a reload tap, only
     * refresh the current-address row instead of rerunning the nearby search.
     */
    public boolean hasLocated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_my_location);
        ButterKnife.bind(this);

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("选择地址");

        mlocationClient = new AMapLocationClient(this);
        mlocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // One-shot mode: each startLocation call yields one fix, which is why the reload tap calls
        // startLocation again.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

        // Same view id as the bound searchButton field; the keyword is read only here, on a tap,
        // not on each text change.
        Button searchbt = (Button) findViewById(R.id.searchButton);
        searchbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyWord = searchText.getText().toString().trim();
                doSearchQuery();
            }
        });
        searchText.addTextChangedListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null point for the row ends the activity without calling setResult, so the
                // caller gets the default canceled result.
                if (listLatLon.get(position) == null) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    // Returns the row's text and coordinates with the same result code and extra
                    // keys as the current-address tap in onViewClicked.
                    intent.putExtra("address", listString.get(position));
                    intent.putExtra("lat", listLatLon.get(position).getLatitude());
                    intent.putExtra("lon", listLatLon.get(position).getLongitude());
                    setResult(300, intent);
                    finish();
                }

            }
        });

    }

    /**
     * Reload asks for a new fix, whose callback updates the current-address row. current_address
     * returns the last fix, with address put as the view's CharSequence rather than a String, and
     * with lat and lon at 0.0 if no fix has succeeded yet.
     */
    @OnClick({R.id.reload, R.id.current_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload:
                mlocationClient.startLocation();
                break;
            case R.id.current_address:
                Intent intent = new Intent();
                intent.putExtra("address", currentAddress.getText());
                intent.putExtra("lat", currentLat);
                intent.putExtra("lon", currentLon);
                setResult(300, intent);
                finish();
                break;
        }
    }

    /**
     * Searches type 生活服务 with an empty keyword inside a 10000 m circle around the given point,
     * asking for the first page of at most 10 items; onPoiSearched handles the reply.
     */
    protected void doNearByQuery(double latitude, double longitude) {
        currentPage = 0;
        query = new PoiSearch.Query("", "生活服务", editCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(this, query);

        // 设置搜索区域为以当前点为圆心，其周围10000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    /**
     * Keyword search limited only by editCity, with no type and no bounds; replacing query here
     * makes replies to any earlier search fail the equals check in onPoiSearched.
     */
    protected void doSearchQuery() {
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", editCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {

    }

    /**
     * Each edit with non-empty trimmed text sends its own tip request; unlike POI replies, tip
     * replies are not matched to the text, so whichever reply arrives last fills the list.
     */
    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String newText1 = newText.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText1)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText1, editCity);
            Inputtips inputTips = new Inputtips(ChooseMyLocationActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 is handled; other codes leave the list unchanged and show no message.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (listString != null) {
                        listString.clear();
                    }
                    if (listLatLon != null) {
                        listLatLon.clear();

                    }
                    // For example, a page of 10 POIs gives 10 rows, each showing the POI's snippet
                    // and holding its point.
                    for (int i = 0; i < poiItems.size(); i++) {
                        listString.add(poiItems.get(i).getSnippet());
                        listLatLon.add(poiItems.get(i).getLatLonPoint());
                        Log.e("quanora", "list" + poiItems.get(i).getLatLonPoint().toString());
                    }
                    // A fresh adapter over the same listString instance, rebuilt on every reply.
                    ArrayAdapter<String> aAdapter = new ArrayAdapter<>(
                            getApplicationContext(), R.layout.route_inputs, listString);
                    listview.setAdapter(aAdapter);
                }
            } else {
                ToastUtil.showMessage(ChooseMyLocationActivity.this, "没有找到结果");
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());
        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On code 1000 the rows become tip names paired with tip points; a null point is handled
        // by the item click, which finishes without a result.
        if (rCode == 1000) {// 正确返回
            if (listString != null) {
                listString.clear();
            }
            if (listLatLon != null) {
                listLatLon.clear();

            }
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
                listLatLon.add(tipList.get(i).getPoint());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.route_inputs, listString);
            listview.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Failed fixes are only logged, so the current coordinates and editCity keep their
        // previous values.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Log.e("quanora", "dizhi:" + amapLocation.toString());
                currentLat = amapLocation.getLatitude();
                currentLon = amapLocation.getLongitude();
                // Shows the AOI name of the fix; this text is what the current-address tap
                // returns.
                currentAddress.setText(amapLocation.getAoiName());
                if (!hasLocated) {
                    doNearByQuery(amapLocation.getLatitude(), amapLocation.getLongitude());
                    hasLocated = true;
                }

                editCity = amapLocation.getCity();
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }

    }

    /**
     * Stops and destroys the location client created in onCreate; view bindings are not released
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止定位
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }


}
