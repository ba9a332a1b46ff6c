/*
 * Shows a home page in a bridge web view, passing the device's coarse location and a stored token
 * in the page URL. Building the view starts a location permission request. If permission is
 * granted, a single location fix triggers the first load; if it is denied, the page loads with the
 * stored coordinates. Response codes from the web view end refreshing and choose error views. A
 * "homePage" bridge handler turns JSON sent by the page into navigation. Pull-to-refresh and
 * reload() rebuild the same URL, and onDestroyView tears down the web view and location client.
 */
package com.quanora.material.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseFragment;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.util.BridgeWebViewUtil;
import com.quanora.core.widget.bridgewebview.util.OnRegisterHandlerListener;
import com.quanora.core.widget.bridgewebview.util.OnResponseListener;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.activity.SearchActivity;
import com.quanora.material.main.bean.HomeH5Bean;
import com.quanora.material.main.util.MyShareUtil;

public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.bridge_webview)
    BridgeWebView bridgeWebview;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;

    @Bind(R.id.common_title_with_no_input_search_box)
    CommonTitleWithNoInputSearchBox commonTitle;

    private Gson gson;
    private LoadViewHelper helper;

    private SVProgressHUD svProgressHUD;
    /**
     * Created only after permission is granted; onDestroyView stops it, destroys it and sets it to
     * null.
     */
    public AMapLocationClient mlocationClient;
    /**
     * Both coordinates stay 0 until a fix with error code 0 arrives, so the URL then carries
     * longitude=0.0&latitude=0.0. They survive view recreation because they live on the fragment
     * instance.
     */
    private double latitude=0;
    private double longitude=0;
    /**
     * Makes sure the location listener loads the page at most once per view. Refresh and reload() load it
     * without checking this flag.
     */
    private boolean success=false;

    @Override
    protected void setDefaultFragmentTitle(String s) {

    }

    @Override
    protected void initData() {
    }

    /**
     * The fields must be bound before initView runs, because initView uses all three bound views.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        initPermissions();
        svProgressHUD = new SVProgressHUD(mContext);

        commonTitle.setLeftImage(R.drawable.icon_share);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShareUtil.showHomeShare(mContext);
            }
        });
        // The title starts transparent; the scroll listener below turns it purple once the page is
        // scrolled away from the top.
        commonTitle.setBgColor(R.color.transparent);
        commonTitle.setRightImage(R.drawable.icon_news_w);
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.loadToMessageActivity(mContext);
            }
        });
        commonTitle.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });

        // Pulling down calls onBGARefreshLayoutBeginRefreshing on this fragment.
        bgaRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, false);
        // 设置下拉刷新
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        gson = new Gson();
        // The helper wraps the refresh layout and shows loading or error states in its place.
        helper = new LoadViewHelper(bgaRefreshLayout);


        // Each response first ends any running refresh, because endRefreshing is called only here.
        // Codes 0, -1 and 1005 show the network, server or system error view. Their retry buttons
        // show loading again and reload the web view's current page. Any other code leaves the
        // view as it is.
        new BridgeWebViewUtil(bridgeWebview).initWebview(false, new OnResponseListener() {
            @Override
            public void onResponse(int code) {
                // onDestroyView unbinds this field to null, and a response can arrive after that.
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                }

                switch (code) {
                    case 0:
                        //当前网络不可用
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    bridgeWebview.reload();
                                }
                            });
                        }
                        break;
                    case -1:
                        //服务器错误
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    bridgeWebview.reload();
                                }
                            });
                        }
                        break;
                    case 1005:
                        //系统错误
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    bridgeWebview.reload();
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            // A received title is what clears the loading state shown at the end of initView,
            // through helper.restore().
            @Override
            public void onReceivedTitle(String title) {
                if (helper != null) {
                    helper.restore();
                }


            }
        });


        // The page sends JSON under the name "homePage". It is parsed into HomeH5Bean, and its
        // type and val are passed to JumpUtil.homeOck. Gson returns null for empty input, and the
        // null check skips that case.
        BridgeWebViewUtil.registerHandler(bridgeWebview, "homePage", new OnRegisterHandlerListener() {
            @Override
            public void onResponse(String data) {
                HomeH5Bean bean = gson.fromJson(data, HomeH5Bean.class);
                if (bean != null) {
                    JumpUtil.homeOck(bean.getType(), bean.getVal(), mContext);
                }
            }
        });

        bridgeWebview.setOnScrollChangedListener(new BridgeWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(BridgeWebView webView, int l, int t, int oldl, int oldt) {
                // Any vertical offset above 0 makes the title purple; scrolling back to the top
                // makes it transparent again.
                if (t > 0) {
                    commonTitle.setBgRes(R.color.purple);
                } else {
                    commonTitle.setBgColor(R.color.transparent);
                }
            }
        });
        // Loading stays visible until onReceivedTitle restores the content or an error code
        // replaces it.
        helper.showLoading();

    }

    /**
     * The result arrives through a subscription. The null check drops it if the view has already
     * been destroyed and unbound. If permission is denied, a toast appears and the page loads
     * right away with the stored coordinates, which are 0 unless an earlier fix set them.
     */
    private void initPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (bridgeWebview == null) {
                        return;
                    }
                    if (granted) {
                        initLocation();
                    } else {
                        ToastUtil.showMessage(getActivity(),"请打开定位权限");
                        // With no fix, for example, the URL is
                        // HOME_PATH?longitude=0.0&latitude=0.0&apptype=tuwen_bao_android&token=
                        // followed by the stored token. Refresh, reload() and the listener build
                        // the same string.
                        bridgeWebview.loadUrl(Common.HOME_PATH + "?longitude="+longitude+"&latitude="+latitude+"&apptype=tuwen_bao_android&token=" + SPUtil.getString(Constants.SP_TOKEN));
                    }
                });
    }

    /**
     * setOnceLocation(true) asks for a single fix. The listener and option are set before
     * startLocation so that the fix reaches locationListener.
     */
    private void initLocation() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mlocationClient = new AMapLocationClient(getActivity());
        mlocationClient.setLocationListener(locationListener);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Error code 0 stores the new coordinates before loading. Any other code loads with the
     * previous coordinates and logs the failure. In both branches, only the first callback since
     * the view was built loads the page, guarded by success. A null location is ignored and loads
     * nothing.
     */
    AMapLocationListener locationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                StringBuffer sb = new StringBuffer();
                if(aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();             //获取纬度
                    longitude = aMapLocation.getLongitude();           //获取经度

                    if(!success){
                        bridgeWebview.loadUrl(Common.HOME_PATH + "?longitude="+longitude+"&latitude="+latitude+"&apptype=tuwen_bao_android&token=" + SPUtil.getString(Constants.SP_TOKEN));
                        success = true;
                    }

                }else {
                    if(!success) {
                        bridgeWebview.loadUrl(Common.HOME_PATH + "?longitude=" + longitude + "&latitude=" + latitude + "&apptype=tuwen_bao_android&token=" + SPUtil.getString(Constants.SP_TOKEN));
                        success = true;
                    }
                    Log.e("quanora","定位失败");
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unlike the location listener, this ignores success and loads the page again with whatever
     * coordinates are stored.
     */
    public void reload() {
        bridgeWebview.loadUrl(Common.HOME_PATH + "?longitude="+longitude+"&latitude="+latitude+"&apptype=tuwen_bao_android&token=" + SPUtil.getString(Constants.SP_TOKEN));

    }

    /**
     * This reloads the full URL. The refresh indicator ends only when the web view next reports a
     * response code through onResponse.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        bridgeWebview.loadUrl(Common.HOME_PATH + "?longitude="+longitude+"&latitude="+latitude+"&apptype=tuwen_bao_android&token=" + SPUtil.getString(Constants.SP_TOKEN));

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    /**
     * Hides the whole root view with GONE whenever the menu is marked invisible. Before the view
     * exists, nothing changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The web view is stopped and destroyed before super. The location client is then released,
     * and success is reset so that the next view's first fix loads the page again. Unbinding comes
     * last because the steps above still read the bound fields.
     */
    @Override
    public void onDestroyView() {
        if (bridgeWebview != null) {
            bridgeWebview.stopLoading();
            bridgeWebview.destroy();
        }
        super.onDestroyView();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        success = false;
        ButterKnife.unbind(this);
    }
}
