/*
 * Configures a BridgeWebView and relays each page load's outcome code, progress and title to one
 * OnResponseListener. It also offers static helpers that wrap the bridge's handler registration
 * and JS calls with logging. initWebview must run before a page loads, because it installs the two
 * inner clients. Those clients share the returnCode field: onPageStarted seeds it from
 * connectivity, onReceivedError may overwrite it, and onPageFinished reports whatever value is
 * left. The static helpers use no instance state and skip a null listener.
 */
package com.quanora.core.widget.bridgewebview.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.quanora.core.BaseApplication;
import com.quanora.core.util.NetworkUtil;
import com.quanora.core.widget.bridgewebview.BridgeHandler;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.BridgeWebViewClient;
import com.quanora.core.widget.bridgewebview.CallBackFunction;
import com.quanora.core.widget.bridgewebview.DefaultHandler;

/**
 * @describe Webview工具类，用于处理与页面交互、加载、网络错误 <br>
 */
public class BridgeWebViewUtil {

    private BridgeWebView webView;
    private OnResponseListener listener;
    /**
     * Load outcome shared by the inner client callbacks; it stays 0 until the first onPageStarted
     * and is read only by onPageFinished.
     */
    private int returnCode;

    public BridgeWebViewUtil(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * 初始化
     *
     * @param supportZoom 是否放大
     * @param listener    加载监听器
     */
    public void initWebview(boolean supportZoom, OnResponseListener listener) {
        // Stored before the clients are installed because both inner clients read this field on
        // every callback; calling initWebview again replaces both the listener and the clients.
        this.listener = listener;
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setWebChromeClient(new MyWebChromeClient());

        // These settings belong to this WebView; when supportZoom is false the zoom options keep
        // their defaults.
        WebSettings settings = webView.getSettings();
        // 是否支持放大
        if (supportZoom) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setUseWideViewPort(true);// 可任意比例缩放
            settings.setLoadWithOverviewMode(true);
        }
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 5.0以上允许加载http和https混合的页面中的图片等内容，不加载http脚本(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Reached only on API levels above KITKAT; compatibility mode lets passive http
            // content such as images load inside https pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 允许所有图像
        settings.setBlockNetworkImage(false);
    }

    /**
     * 注册接收JS消息的监听器
     *
     * @param listener 接收消息的监听器
     */
    public static void registerHandler(BridgeWebView webView, String handlerName, final OnRegisterHandlerListener listener) {
        // Each JS message sent to handlerName is logged and its raw data passed to the listener;
        // this handler never invokes the CallBackFunction, so the page gets no reply from here.
        Logger.d("handlerName:" + handlerName);
        webView.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d("handlerData:" + data);

                if (listener != null) {
                    listener.onResponse(data);
                }
            }
        });
    }

    /**
     * 调用js方法，并获取回调
     *
     * @param listener 调用监听器
     */
    public static void callHandler(BridgeWebView webView, String handlerName, String data, final OnCallHandlerListener listener) {
        Logger.d("handlerName:" + handlerName);
        Logger.d("data:" + data);

        // The page's reply arrives later through this callback and is logged before being
        // forwarded; with a null listener it is only logged.
        webView.callHandler(handlerName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String callBackData) {
                Logger.d("callBackData:" + callBackData);
                if (listener != null) {
                    listener.onResponse(callBackData);
                }
            }
        });
    }

    /**
     * Inner, non-static class so its callbacks can write the outer returnCode and read the outer
     * listener.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Logger.d("requestUrl:" + url);
            // 如果网络已连接，但是不能加载该url，则返回错误码相应的处理
            if (NetworkUtil.checkNetWorkIsAvailable(BaseApplication.getApplicationCtx())) {
                // Connectivity is sampled once per page start, giving 1 when connected and 0 when
                // offline; e.g. an offline start with no later error reports 0 at onPageFinished.
                returnCode = 1;
            } else {
                // 断网返回0，其他错误交给onReceivedError处理
                returnCode = 0;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.e("onReceivedError:" + errorCode);

            // Maps WebView error codes to outcome codes: -10 gives 1, -6 and -11 give -1, -2 gives
            // 0 and any other code gives 1005; e.g. a DNS failure (-2) while connected turns the
            // start's 1 into 0.
            if (errorCode == -10) {// ERROR_UNSUPPORTED_SCHEME
                returnCode = 1;
            } else if (errorCode == -6 || errorCode == -11) {// ERROR_CONNECT / ERROR_FAILED_SSL_HANDSHAKE
                returnCode = -1;
            } else if (errorCode == -2) {// ERROR_HOST_LOOKUP
                returnCode = 0;
            } else {
                returnCode = 1005;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Logger.d("onPageFinished:" + returnCode);
            // Reports whatever returnCode holds at this point, so an error raised during the load
            // changes what is sent here.
            if (listener != null) {
                listener.onResponse(returnCode);
            }
        }
    }

    /**
     * Forwards load progress (0 to 100) and the page title to the same listener set in
     * initWebview.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (listener != null) {
                listener.onProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            Logger.d("onReceivedTitle:" + title);
            if (listener != null) {
                listener.onReceivedTitle(title);
            }
        }
    }
}
