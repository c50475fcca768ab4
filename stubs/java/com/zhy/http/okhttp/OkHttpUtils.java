// Stand-in for okhttputils' OkHttpUtils (not served): builds requests for okhttp3 and hands back their results on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient sClient;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void initClient(OkHttpClient client) {
        sClient = client;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
