/*
 * Receives progress updates, then the final response text.
 */
package com.quanora.core.network.util;

public interface OnResponseListener {
    void onProgress(float progress, long total);

    void onResponse(String response);
}
