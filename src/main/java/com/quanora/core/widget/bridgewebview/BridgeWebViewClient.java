/*
 * Connects the page to BridgeWebView. The page's queue URL triggers a fetch of its pending
 * messages. Each finished page load injects the bridge script from assets and then releases the
 * messages that were queued before injection.
 */
package com.quanora.core.widget.bridgewebview;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * BridgeWebView的WebViewClient：拦截页面的 yy:// 通知去取消息队列，页面加载完成后注入
 * assets/WebViewJavascriptBridge.js 并发出注入前排队的消息
 */
public class BridgeWebViewClient extends WebViewClient {

    private static final String TAG = "BridgeWebViewClient";

    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The queue URL is checked first because it also starts with the bridge scheme. Returning
        // true cancels loading, so no bridge URL ever navigates.
        if (url != null && url.startsWith(BridgeWebView.QUEUE_HAS_MESSAGE)) {
            webView.flushMessageQueue();
            return true;
        } else if (url != null && url.startsWith(BridgeWebView.SCHEME)) {
            // 其他桥地址不加载
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished load. If the asset cannot be read, no script is injected, but
        // the queued messages are still sent.
        String js = readAsset(BridgeWebView.ASSET_BRIDGE_JS);
        if (js != null) {
            view.evaluateJavascript(js, null);
        }
        webView.onBridgeLoaded();
    }

    /**
     * Reads the whole asset into memory as UTF-8 text and returns null on failure; the stream is
     * closed whenever it was opened.
     */
    private String readAsset(String name) {
        InputStream in = null;
        try {
            in = webView.getContext().getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "readAsset " + name, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
