/*
 * Declares Retrofit endpoints whose path the caller supplies on each call; every method returns
 * the raw ResponseBody inside an RxJava Observable, so callers parse it themselves.
 */
package com.minenix.book.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 通用接口：路径由调用方给出，"/api/..." 与 "api/..." 都按根地址解析
 */
public interface ApiService {

    /**
     * Headers and body go out as given; url may be a full address or a path relative to the base
     * address.
     */
    @POST
    Observable<ResponseBody> doPost(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @GET
    Observable<ResponseBody> doGet(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

    /**
     * 下载文件，url 为完整地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
