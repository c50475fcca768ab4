/*
 * Lazily creates one Retrofit client, bound to NetworkApi's base URL on first use, and hands out
 * its ApiService through getInstance.
 */
package com.minenix.book.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 全局唯一的 Retrofit 入口，根地址取自 NetworkApi
 */
public class RetrofitManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetrofitManager sRetrofitManager;
    private ApiService mApiService;

    private RetrofitManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkApi.getBaseUrl())
                .client(new OkHttpClient.Builder().build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    public static RetrofitManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from each building one.
        if (sRetrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (sRetrofitManager == null) {
                    sRetrofitManager = new RetrofitManager();
                }
            }
        }
        return sRetrofitManager;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    /**
     * 下载前调用。进度由 progressCallback.saveFile 在写文件时报告，这里无需保存
     */
    public RetrofitManager setProgressCallback(ProgressCallback progressCallback) {
        return this;
    }
}
