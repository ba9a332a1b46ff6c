/*
 * Receives a string reply, such as a handler's response to bridge data.
 */
package com.quanora.core.widget.bridgewebview;

public interface CallBackFunction {

	void onCallBack(String data);

}
