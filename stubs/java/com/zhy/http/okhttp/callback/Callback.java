// Stand-in for okhttputils' Callback (not served): parses a response off the main thread and reports on it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on OkHttp's thread for a response with a 2xx code. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Runs on the main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** Runs on the main thread. */
    public abstract void onResponse(T response, int id);
}
