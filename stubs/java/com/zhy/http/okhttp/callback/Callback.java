/*
 * Stand-in for okhttputils (com.zhy:okhttputils), which no registry serves: the answer of a
 * request. parseNetworkResponse runs on OkHttp's thread; onError, onResponse and inProgress are
 * called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns the successful response into the value handed to onResponse (OkHttp's thread). */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Progress of a transfer: progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
