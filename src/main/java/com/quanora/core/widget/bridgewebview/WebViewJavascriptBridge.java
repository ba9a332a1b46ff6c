/*
 * Sending side of the bridge: posts string data, optionally with a callback for the reply.
 */
package com.quanora.core.widget.bridgewebview;

public interface WebViewJavascriptBridge {

	void send(String data);

	void send(String data, CallBackFunction responseCallback);

}
