/*
 * Receives page-load outcome codes, load progress and page titles from BridgeWebViewUtil's
 * clients.
 */
package com.quanora.core.widget.bridgewebview.util;

/**
 * @describe Webview工具类接口：加载监听器 <br>
 */
public interface OnResponseListener {
    void onResponse(int returnCode);

    void onProgress(int newProgress);

    void onReceivedTitle(String title);

}
