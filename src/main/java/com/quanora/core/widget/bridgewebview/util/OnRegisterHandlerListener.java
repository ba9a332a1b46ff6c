/*
 * Receives the raw data string the page sends to a registered handler.
 */
package com.quanora.core.widget.bridgewebview.util;

/**
 * @describe Webview工具类接口：注册JS消息监听器 <br>
 */
public interface OnRegisterHandlerListener {
    void onResponse(String data);
}
