// Stand-in for okhttputils' RequestCall (not served): runs the request on okhttp3 and reports through the Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /**
     * Every callback here gets id 0; okhttputils passes the id set on the request builder instead,
     * which is also 0 when none is set.
     */
    private static final int ID = 0;

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    /** A null callback sends the request and ignores the answer. */
    public void execute(final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(mRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    if (callback != null) {
                        sendResponse(callback, callback.parseNetworkResponse(response, ID));
                    }
                } catch (Exception e) {
                    sendError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Callback callback, final Call call, final Exception e) {
        if (callback == null) {
            return;
        }
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void sendResponse(final Callback callback, final Object result) {
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, ID);
            }
        });
    }
}
