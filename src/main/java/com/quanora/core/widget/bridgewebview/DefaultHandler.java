/*
 * Fallback handler that ignores the incoming data and replies with a fixed string, but only when a
 * callback is given.
 */
package com.quanora.core.widget.bridgewebview;

public class DefaultHandler implements BridgeHandler {

	String TAG = "DefaultHandler";

	@Override
	public void handler(String data, CallBackFunction function) {
		if (function != null) {
			function.onCallBack("DefaultHandler response data");
		}
	}

}
