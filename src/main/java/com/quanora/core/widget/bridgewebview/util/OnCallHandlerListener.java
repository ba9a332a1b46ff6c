/*
 * Receives the page's reply string to a callHandler call.
 */
package com.quanora.core.widget.bridgewebview.util;

/**
 * @describe Webview工具类接口：调用JS方法监听器 <br>
 */
public interface OnCallHandlerListener {
    void onResponse(String data);
}
