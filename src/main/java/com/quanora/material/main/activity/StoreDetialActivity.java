/*
 * Shows one store's detail screen: a banner, a favourite toggle in the title bar, and two tabbed
 * pages for goods and store info. onCreate binds the views and calls initView, which reads the
 * storeId extra, builds the tabs, sets up a one-time high-accuracy location fix and asks for the
 * coarse location permission. Either the fix, through onLocationChanged, or a refused permission
 * leads to initData, which posts the id and coordinates and, on code 1, saves the result in store
 * and calls updateUi. The title's right button calls addToMyFavorite or delFromMyFavorite
 * depending on isFavorite, and each success swaps the icon and posts a refresh event on EventBus.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.StoreDetailResp;
import com.quanora.material.main.fragment.StoreGoodsFragment;
import com.quanora.material.main.fragment.StoreShopFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面名称：商家详情页面
 * */
public class StoreDetialActivity extends BaseActivity implements AMapLocationListener {
    /**
     * StoreDetialActivity$$ViewBinder looks up and casts each of these four views when
     * ButterKnife.bind runs in onCreate, and binding fails if the layout lacks any of their ids.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles and fragments are matched by index, so titles.get(i) labels fragments.get(i) in the
     * pager adapter; index 1 must stay the StoreShopFragment because initData casts it.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private SVProgressHUD svProgressHUD;
    private Gson gson;

    /**
     * Null until the detail request returns code 1, and updateUi does nothing while it is null.
     */
    public StoreDetailResp.DataBean store;//商家信息类
    /**
     * Stays null when the launching intent has no storeId extra; it is sent as id in initData and
     * as the seller key in both favourite requests.
     */
    public String storeId;//商家Id
    /** ****************** 定位 start****************************************************************** **/
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /** ****************** 定位 end****************************************************************** **/

    private boolean isFavorite = false;//是否已经收藏
    /**
     * Both stay 0 unless a successful fix arrives, and those zeros are what initData sends when
     * permission is refused or the fix reports an error.
     */
    private double latitude = 0;//纬度
    private double longitude = 0;//经度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        setFragmentActivity(true);
        // Binding has to follow setContentView so the ids exist, and has to come before initView,
        // which uses commonTitle, viewpager and tabLayout right away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //接收所需参数
        if (getIntent().getStringExtra("storeId") != null) {
            storeId = getIntent().getStringExtra("storeId");
        }

        // Both are created before any request starts, because the response callbacks in initData
        // and in the favourite methods use gson and svProgressHUD.
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();

        commonTitle.setBgColor(R.color.transparent);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("商家详情");
        // A tap decides by the current isFavorite: true sends a delete and false sends an add. A
        // user who is not logged in is sent to LoginActivity instead, and the flag is left
        // untouched.
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isLogin()) {//已经登录
                    if (isFavorite) {//已收藏   ->  取消
                        delFromMyFavorite();//请求取消收藏
                    } else {//未收藏，添加收藏
                        addToMyFavorite();//请求添加收藏商家
                    }
                } else {//未登录
                    startActivity(new Intent(StoreDetialActivity.this, LoginActivity.class));
                }
            }
        });

        titles.add("全部商品");
        titles.add("商家信息");
        fragments.add(new StoreGoodsFragment());
        fragments.add(new StoreShopFragment());
        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // With two fragments the limit is 2 - 1 = 1, so the page next to the current one stays
        // alive and both tabs keep their views.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.setupWithViewPager(viewpager);

        //初始化p定位
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        /** ****************** 定位 end****************************************************************** **/
        initPermissions();
    }

    private void initPermissions() {
        // The permission result picks the path. If it is granted, the fix starts and its result
        // reaches onLocationChanged and then initData; if it is refused, the store loads at once
        // with 0,0. Either way initData runs.
        new RxPermissions(mContext).request("android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(isPermissionRequestSuccess -> {
                    if (isPermissionRequestSuccess) {  //动态权限请求成功
                        mlocationClient.startLocation();
                    } else {  //动态权限请求失败
                        ToastUtil.showMessage(mContext, "请打开定位权限");
                        // Resetting to 0.0 keeps the coordinates that initData sends defined even
                        // though there is no fix.
                        latitude = 0.0;
                        longitude = 0.0;
                        initData();
                    }
                });
    }

    /**
     * 请求网络数据
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", this.storeId);
            // Concatenating with an empty string sends each coordinate as text, so a missing fix
            // is sent as "0.0".
            jsonObject.put("latitude", latitude + "");
            jsonObject.put("longitude", longitude + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, this.TAG, "popApi/seller/getSellerDetails", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float fraction, long total) {
            }

            @Override
            public void onResponse(String obj) {
                // Gson maps the raw response into StoreDetailResp, and its code picks the branch;
                // a code that is not listed in the switch shows nothing.
                StoreDetailResp storeDetailResp = gson.fromJson(obj, StoreDetailResp.class);
                switch (storeDetailResp.getCode()) {
                    case -1://请求失败
                        ToastUtil.showMessage(mContext, storeDetailResp.getMessage());
                        break;
                    case 0://请求异常
                        ToastUtil.showMessage(mContext, storeDetailResp.getMessage());
                        break;
                    case 1://请求成功
                        store = storeDetailResp.getData();
                        updateUi();
                        // StoreShopFragment is asked to reload only once its view exists; if that
                        // view has not been created yet, nothing is called here.
                        if (fragments.get(1).getView() != null) {
                            ((StoreShopFragment) fragments.get(1)).initData();
                        }
                        break;

                    case 1005://有其它程序在抢登录
                        ToastUtil.showMessage(mContext, storeDetailResp.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 网络请求完成后更新界面
     */
    private void updateUi() {
        // Returns without effect when no detail has been saved, so an early call changes nothing.
        if (store != null) {
            /** 收藏start**/
            isFavorite = store.isIsCollect();
            if (commonTitle != null) {
                commonTitle.setRightImage(isFavorite ? R.drawable.store_collection_sel : R.drawable.store_collection);//我的收藏
            }
            /** 收藏end**/

            //顶部banner
            if (!TextUtils.isEmpty(store.getSellerImageUrl()) && ivBanner != null) {
                new GlideUtil();
                GlideUtil.loadStoreBgUrlImage(mContext, store.getSellerImageUrl(), ivBanner);
            }

        }
    }

    public void addToMyFavorite() {
        // The black-masked HUD is dismissed as the first step of the response callback, before the
        // code is read.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // The add request sends the store id under the key sellerIds.
            jsonObject.put("sellerIds", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/seller/addUserCollectSeller", jsonObject,
                new OnResponseListener() {
                    @Override
                    public void onProgress(float fraction, long total) {
                    }

                    @Override
                    public void onResponse(String obj) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(obj, HandlerReturnCodeResp.class);
                        switch (handlerReturnCodeResp.getCode()) {
                            case -1://请求失败
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 0://请求异常
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1://请求成功
                                // Because isFavorite was just set to true, the icon expression
                                // below picks the selected image.
                                isFavorite = true;
                                if (commonTitle != null) {
                                    commonTitle.setRightImage(isFavorite ? R.drawable.store_collection_sel : R.drawable.store_collection);//我的收藏
                                }
                                //发送消息通知我的收藏商家页面更新数据
                                EventBus.getDefault().post(Constants.SP_REFRESH_MY_FAVORITE_MERCHANTS_FRAGMENT);//通知我的收藏商家页面刷新数据
                                break;
                            case 1005://有其它程序在抢登录
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }
                });
    }

    public void delFromMyFavorite() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // The delete request sends the store id under the key sellerId.
            jsonObject.put("sellerId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/seller/delUserCollectSeller", jsonObject,
                new OnResponseListener() {
                    @Override
                    public void onProgress(float fraction, long total) {
                    }

                    @Override
                    public void onResponse(String obj) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(obj, HandlerReturnCodeResp.class);
                        switch (handlerReturnCodeResp.getCode()) {
                            case -1://请求失败
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 0://请求异常
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1://请求成功
                                // Because isFavorite was just set to false, the icon expression
                                // below picks the unselected image.
                                isFavorite = false;
                                //更新界面
                                if (commonTitle != null) {
                                    commonTitle.setRightImage(isFavorite ? R.drawable.store_collection_sel : R.drawable.store_collection);//我的收藏
                                }
                                //发送消息通知我的收藏商家页面更新数据
                                EventBus.getDefault().post(Constants.SP_REFRESH_MY_FAVORITE_MERCHANTS_FRAGMENT);//通知我的收藏商家页面刷新数据
                                break;
                            case 1005://有其它程序在抢登录
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }
                });
    }

    /** ****************** 定位 start****************************************************************** **/
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored and no request is made; any non-zero error code falls back to
        // 0,0 so the store still loads.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                initData();
            } else {
                latitude = 0.0;
                longitude = 0.0;
                initData();
            }
        }
    }
    /** ****************** 定位 end****************************************************************** **/

    @Override
    protected void onDestroy() {
        // Unbinding nulls the injected views; callbacks above check commonTitle and ivBanner for this reason.
        mlocationClient.stopLocation();
        // The location client is stopped and released before the superclass teardown and before
        // the views are unbound.
        mlocationClient.onDestroy();
        super.onDestroy();
        //解绑ButterKnife
        ButterKnife.unbind(this);
    }
}
