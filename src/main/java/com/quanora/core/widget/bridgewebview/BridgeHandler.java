/*
 * Handles incoming bridge data and may answer through the given callback.
 */
package com.quanora.core.widget.bridgewebview;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);

}
