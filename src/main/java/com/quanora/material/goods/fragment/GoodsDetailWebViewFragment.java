/*
 * Shows the goods intro HTML held by the host GoodsDetailActivity in a BridgeWebView, with a
 * progress bar and error views. initViews inflates the common_webview layout, binds the two views
 * and sets up the web view; initData then loads the intro, so it relies on initViews having run.
 * Load progress drives the bar, and result codes from the bridge listener switch LoadViewHelper
 * between the page and its error screens, whose retry reloads the page. onDestroyView stops and
 * destroys the web view before unbinding.
 */
package com.quanora.material.goods.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanora.core.BaseFragment;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.util.BridgeWebViewUtil;
import com.quanora.core.widget.bridgewebview.util.OnResponseListener;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;

public class GoodsDetailWebViewFragment extends BaseFragment {

    /**
     * Left package-visible because GoodsDetailWebViewFragment$$ViewBinder assigns these fields
     * directly.
     */
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.webview)
    BridgeWebView webview;

    /**
     * Swaps the web view for the error views; it is created in initView and checked for null
     * before each use in the listener.
     */
    private LoadViewHelper helper;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_webview, container, false);
        // Binding must come before initView, which hands webview to LoadViewHelper and
        // BridgeWebViewUtil; until then the fields are null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initData() {
        // mContext is cast to GoodsDetailActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        GoodsDetailActivity activity = (GoodsDetailActivity) mContext;

        // With a null base URL, relative links and images in the intro HTML have no base to
        // resolve against.
        webview.loadDataWithBaseURL(null, activity.getIntro(), "text/html", "utf-8", null);
    }

    private void initView(){
        helper = new LoadViewHelper(webview);
        new BridgeWebViewUtil(webview).initWebview(true, new OnResponseListener() {
            @Override
            public void onProgress(int progress) {
                // The check guards against progress arriving after onDestroyView has nulled the
                // field; at 100 the bar hides, and below that it shows the value, so 40 shows it
                // at 40.
                if (progressbar != null) {
                    if (progress == 100) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.setProgress(progress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onResponse(int resultType) {
                // 0 shows the network error view, -1 the server error view and 1005 the system
                // error view; 1, a load, brings the page back. Any other code is ignored.
                switch (resultType) {
                    case 1:
                        if (helper != null) {
                            helper.restore();
                        }
                        break;
                    case 0:
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry only reloads; the error view stays until a later
                                    // load reports code 1 and restore runs.
                                    webview.reload();
                                }
                            });
                        }
                        break;
                    case -1:
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                    case 1005://系统异常
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The web view must be stopped and destroyed before ButterKnife.unbind sets webview to
        // null, or this cleanup would be skipped.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
