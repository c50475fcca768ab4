/*
 * Sends signed HTTP calls through the shared Retrofit service, decrypts the replies and turns them
 * into RequestCallback results; it also uploads files to Qiniu and downloads files with progress.
 * Each request method builds the common headers with wrapperHeaders, copies them into a key-sorted
 * TreeMap, serializes that map with map2JsonString and adds its encryption as the sign header. It
 * then subscribes on the IO scheduler and delivers results on the Android main thread. Replies are
 * decrypted and dispatched by status_code in reportSuccess (one object) or reportSuccessArray (a
 * list), with 202 replies routed through handle202Error, while transport failures go to
 * reportError. Most outcomes end in onSuccess or in onError with a user-facing message, with a
 * generic network message as the fallback; some 202 replies produce no callback at all.
 */
package com.minenix.book.base.mvp;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.minenix.book.base.MainApplication;
import com.minenix.book.entity.HttpError;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.http.ProgressCallback;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.http.RetrofitManager;
import com.minenix.book.util.DeviceUtils;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.VersionUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.util.Auth;

import java.io.File;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseModel implements IBaseModel {

    /**
     * Shared by all instances and used only to append a number from 0 to 99 to the sign-salt
     * input.
     */
    private static Random mRandom = new Random();
    /**
     * Created on the first uploadFile call and reused by later uploads on the same instance.
     */
    private UploadManager uploadManager;

    /**
     * Posts requestbody as JSON and hands one object parsed as clazz to callBack. Gson serializes
     * the request object, so a null request is sent as the JSON text null.
     */
    public <REQUESTBODY, RESPONSEBODY> void doPost(final String urlPath, final Map<String, String> headerMap,
                                                   REQUESTBODY requestbody, final Class<RESPONSEBODY> clazz, final RequestCallback<RESPONSEBODY> callBack) {
        String requestParamsJson = new Gson().toJson(requestbody);
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        // Put last so the signed text holds every header except sign itself; for example, headers
        // a=1 and b=2 are signed as the Gson string of a=1&b=2.
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), requestParamsJson);
        // Work runs on the IO scheduler, and the callbacks below run on the Android main thread,
        // so callBack may touch views.
        RetrofitManager.getInstance().getApiService().doPost(urlPath, sortedHeaderMap, requestBody)
                .subscribeOn(Schedulers.io())// 切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())// 切换到主线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("http post", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    // 请求成功
                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http post", "url = " + urlPath);
                        reportSuccess(body, callBack, clazz, urlPath);
                    }
                });
    }

    /**
     * Uses the same signing as doPost, but the parameters travel as a query map and no body is
     * sent. A null requestParams is replaced by an empty map so the API call always receives a
     * map; a given map is passed as it is.
     */
    public <RESPONSEBODY> void doGet(final String urlPath, final Map<String, String> headerMap, Map<String, String> requestParams,
                                     final Class<RESPONSEBODY> clazz, final RequestCallback<RESPONSEBODY> callBack) {
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap));
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));
        Map<String, String> query;
        if (requestParams == null) {
            query = new HashMap<>();
        } else {
            query = requestParams;
        }
        RetrofitManager.getInstance().getApiService().doGet(urlPath, sortedHeaderMap, query)
                .subscribeOn(Schedulers.io())// 切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())// 切换到主线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    // 请求成功
                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportSuccess(body, callBack, clazz, urlPath);
                    }
                });
    }

    /**
     * List variant of doPost: type must describe the whole list, such as a Gson TypeToken type for
     * a List of the item class, because reportSuccessArray parses data with it directly.
     */
    public <REQUESTBODY, RESPONSEBODY> void doPostArray(final String urlPath, final Map<String, String> headerMap,
                                                        REQUESTBODY requestbody, final Type type, final RequestCallback<List<RESPONSEBODY>> callBack) {
        String requestParamsJson = new Gson().toJson(requestbody);
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), requestParamsJson);
        RetrofitManager.getInstance().getApiService().doPost(urlPath, sortedHeaderMap, requestBody)
                .subscribeOn(Schedulers.io())// 切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())// 切换到主线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("http post", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    // 请求成功
                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http post", "url = " + urlPath);
                        reportSuccessArray(body, callBack, type, urlPath);
                    }
                });
    }

    /**
     * List variant of doGet, with the same null-params rule as doGet and the same list parsing as
     * doPostArray.
     */
    public <RESPONSEBODY> void doGetArray(final String urlPath, final Map<String, String> headerMap, Map<String, String> requestParams,
                                          final Type type, final RequestCallback<List<RESPONSEBODY>> callBack) {
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));
        Map<String, String> query;
        if (requestParams == null) {
            query = new HashMap<>();
        } else {
            query = requestParams;
        }
        RetrofitManager.getInstance().getApiService().doGet(urlPath, sortedHeaderMap, query)
                .subscribeOn(Schedulers.io())// 切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())// 切换到主线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    // 请求成功
                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportSuccessArray(body, callBack, type, urlPath);
                    }
                });
    }

    /**
     * 请求成功回调数据
     *
     * @param body
     * @param callBack
     * @param clazz
     * @param urlPath
     * @param <RESPONSEBODY>
     */
    private <RESPONSEBODY> void reportSuccess(ResponseBody body, RequestCallback<RESPONSEBODY> callBack,
                                              Class<RESPONSEBODY> clazz, String urlPath) {
        // Any failure inside lands in the catch and becomes the generic network message. This
        // includes a short body, bad JSON, a missing error object on 422, and an exception thrown
        // by onSuccess, in which case the callback also gets onError after onSuccess began.
        try {
            String bodyStr = body.string();
            // The first and last characters are dropped before decryption, so a body of "xyz" with
            // its quotes decrypts xyz; a body shorter than two characters throws.
            String decryptBody = EnDecryptUtils.decrypt(bodyStr.substring(1, bodyStr.length() - 1));
            LogUtils.i("http response", decryptBody);
            JSONObject jsonObject = new JSONObject(decryptBody);
            // optInt gives 0 when status_code is missing, and 0 falls through to the last branch.
            int statusCode = jsonObject.optInt("status_code");
            String data = jsonObject.optString("data");
            String message = jsonObject.optString("message");
            // For a String clazz the raw data text is passed on unparsed; any other class is
            // parsed from data by Gson.
            if (statusCode == 200) {
                // 请求成功
                callBack.onSuccess("java.lang.String".equals(clazz.getName()) ? (RESPONSEBODY) data : new Gson().fromJson(data, clazz));
            } else if (statusCode == 202) {
                handle202Error(callBack, jsonObject, urlPath);
            } else if (statusCode == 422) {
                // Expects an error object: if it is absent, optJSONObject returns null and this
                // call throws into the catch.
                callBack.onError(jsonObject.optJSONObject("error").optString("error_message"));
            } else {
                // Only an empty data falls back to the generic message, so a non-empty data
                // payload is itself shown as the error text.
                if (TextUtils.isEmpty(data)) {
                    data = "当前网络不稳定，请下拉刷新";
                }
                callBack.onError(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A throw from the callback's own onError is swallowed here, so nothing escapes to the
            // Rx subscriber.
            try {
                callBack.onError("当前网络不稳定，请下拉刷新");
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Maps a 202 reply's error.error_code to an onError message. No callback is made at all for
     * URLs containing either listed path, for a reply without an error object, or for any code not
     * listed, so callers must not wait for one in those cases.
     */
    private <RESPONSEBODY> void handle202Error(RequestCallback<RESPONSEBODY> callBack, JSONObject jsonObject, String urlPath) {
        if (urlPath.contains("/api/v1/message/not_read") || urlPath.contains("/api/v1/modal")) {
            // 这两个接口的202错误不回调
        } else {
            JSONObject error = jsonObject.optJSONObject("error");
            if (error != null) {
                // Codes 202, 203 and 205 pass only error_message, while 204, 206 and 601 to 603
                // pass the whole error object as JSON text.
                switch (error.optInt("error_code")) {
                    case 202:
                        callBack.onError(error.optString("error_message"));
                        break;
                    case 204:
                        callBack.onError(error.toString());
                        break;
                    case 205:
                        callBack.onError(error.optString("error_message"));
                        break;
                    case 206:
                        callBack.onError(error.toString());
                        break;
                    case 601:
                        callBack.onError(error.toString());
                        break;
                    case 602:
                        callBack.onError(error.toString());
                        break;
                    case 603:
                        callBack.onError(error.toString());
                        break;
                    // 9001 reports a fixed message and then opens the ARouter route below; 9002
                    // reports a different fixed message.
                    case 9001:
                        // 用户需要登录
                        callBack.onError("请重新登录");
                        // Navigation starts only after onError has returned, so the callback's
                        // error handling runs first.
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                        break;
                    case 9002:
                        callBack.onError("该手机号已经被占用");
                        break;
                    case 203:
                        callBack.onError(error.optString("error_message"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 请求失败回调错误
     *
     * @param e
     * @param callBack
     * @param <RESPONSEBODY>
     */
    private <RESPONSEBODY> void reportError(Throwable e, RequestCallback<RESPONSEBODY> callBack) {
        // Turns a transport failure into one onError call. For an HTTP error status, the error
        // body loses its first and last characters, is decrypted, and its error field is parsed as
        // HttpError; an empty error message or a missing body gives the generic message.
        try {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                Response<?> errorResponse = httpException.response();
                ResponseBody errorBody = errorResponse.errorBody();
                if (errorBody != null) {
                    String errorJson = errorBody.string();
                    String decryptErrorBody = EnDecryptUtils.decrypt(errorJson.substring(1, errorJson.length() - 1));
                    LogUtils.i("http error response", decryptErrorBody);
                    String errorString = new JSONObject(decryptErrorBody).optString("error");
                    HttpError httpError = new Gson().fromJson(errorString, HttpError.class);
                    // If the error field is missing, optString gives an empty string, Gson returns
                    // null for it, and getErrorMessage throws into the catch, which sends the
                    // generic message.
                    callBack.onError(TextUtils.isEmpty(httpError.getErrorMessage()) ? "当前网络不稳定，请下拉刷新" : httpError.getErrorMessage());
                } else {
                    callBack.onError("当前网络不稳定，请下拉刷新");
                }
            } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
                // 超时
                callBack.onError("超时");
            } else {
                // Any other exception type, such as a connection failure, gets the generic
                // message.
                callBack.onError("当前网络不稳定，请下拉刷新");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                callBack.onError("当前网络不稳定，请下拉刷新");
            } catch (Exception e1) {
            }
        }
    }

    /**
     * 请求成功回调列表数据
     *
     * @param body
     * @param callBack
     * @param type
     * @param urlPath
     * @param <RESPONSEBODY>
     */
    private <RESPONSEBODY> void reportSuccessArray(ResponseBody body, RequestCallback<List<RESPONSEBODY>> callBack,
                                                   Type type, String urlPath) {
        // Like reportSuccess, but parses a list. Success also requires message to equal success,
        // and there is no 422 branch, so 422 replies reach the last branch and show data.
        try {
            String bodyStr = body.string();
            String decryptBody = EnDecryptUtils.decrypt(bodyStr.substring(1, bodyStr.length() - 1));
            LogUtils.i("http response", decryptBody);
            JSONObject jsonObject = new JSONObject(decryptBody);
            int statusCode = jsonObject.optInt("status_code");
            String data = jsonObject.optString("data");
            // An empty JSON object in data is turned into an empty array, so Gson yields an empty
            // list instead of failing on an object.
            if ("{}".equals(data)) {
                data = "[]";
            }
            String message = jsonObject.optString("message");
            // A missing data field gives an empty string, for which Gson returns null, so
            // onSuccess may receive null rather than an empty list.
            if (statusCode == 200 && "success".equals(message)) {
                // 请求成功
                List<RESPONSEBODY> result = new Gson().fromJson(data, type);
                callBack.onSuccess(result);
            } else if (statusCode == 202) {
                handle202Error(callBack, jsonObject, urlPath);
            } else {
                if (TextUtils.isEmpty(data)) {
                    data = "当前网络不稳定，请下拉刷新";
                }
                callBack.onError(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                callBack.onError("当前网络不稳定，请下拉刷新");
            } catch (Exception e1) {
            }
        }
    }

    /**
     * 增加公共请求头信息
     *
     * @param headerMap
     * @return
     */
    public Map<String, String> wrapperHeaders(Map<String, String> headerMap) {
        // The common headers go in first and headerMap's entries after them, so a caller header
        // with the same name replaces the common one; a null headerMap adds nothing.
        Map<String, String> headerMapResult = new TreeMap<>();
        headerMapResult.put("os-version", "android");
        headerMapResult.put("app-version", VersionUtils.getVersionName(MainApplication.getInstance()));
        headerMapResult.put("device-id", DeviceUtils.getAndroidID());
        headerMapResult.put("imei", DeviceUtils.getPhoneIMEI(MainApplication.getInstance()));
        headerMapResult.put("phone-model", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        // Seconds since the epoch minus MainApplication.sSubServerTime; for example, 1000 s now
        // with an offset of 40 gives 960.
        headerMapResult.put("request-timestamp", String.valueOf(System.currentTimeMillis() / 1000 - MainApplication.sSubServerTime));
        // Differs per call: the current milliseconds with a random 0 to 99 appended, hashed by
        // EnDecryptUtils.md5 with 16 as its second argument.
        headerMapResult.put("sign-salt", EnDecryptUtils.md5(String.valueOf(System.currentTimeMillis()) + mRandom.nextInt(100), 16));
        if (headerMap != null) {
            headerMapResult.putAll(headerMap);
        }
        return headerMapResult;
    }

    /**
     * header参数按参数名排序
     *
     * @param headerMap
     * @return
     */
    public TreeMap<String, String> sortHeaders(Map<String, String> headerMap) {
        // The comparator gives plain String.compareTo order, which is case-sensitive, so X-a sorts
        // before app-version. The result is a new map, the input is left unchanged, and a null
        // input throws.
        TreeMap<String, String> headerMapResult = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            headerMapResult.put(entry.getKey(), entry.getValue());
        }
        return headerMapResult;
    }

    public String map2JsonString(TreeMap<String, String> sortedHeaderMap) {
        StringBuilder sb = new StringBuilder();
        if (sortedHeaderMap != null) {
            for (Map.Entry<String, String> entry : sortedHeaderMap.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            // Removes the trailing &. An empty map would make this throw, but the callers' maps
            // always hold the common headers; a null map yields the JSON form of an empty string.
            sb.deleteCharAt(sb.length() - 1);
        }
        String json = new Gson().toJson(sb.toString());
        return json;
    }

    /**
     * 上传文件到七牛云
     *
     * @param localFilePath 本地地址
     */
    public void uploadFile(String localFilePath, final RequestCallback<String> requestCallback) {
        // Built once per instance, with a single fixed upload host and HTTPS turned off.
        if (uploadManager == null) {
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{NetworkApi.getQiniuUpHost()})).useHttps(false).build());
        }
        Auth auth = Auth.create(NetworkApi.getQiniuAccessKey(), NetworkApi.getQiniuSecretKey());
        String token = auth.uploadToken(NetworkApi.getQiniuBucket());
        uploadManager.put(new File(localFilePath), null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // The resources base URL and the key from res are joined directly,
                            // with no separator added between them.
                            String path = NetworkApi.getQiniuResourcesBucketUrl() + res.optString("key");
                            LogUtils.i("http uploadFile", path);
                            requestCallback.onSuccess(path);
                        } else {
                            LogUtils.i("http uploadFile", "Upload Fail");
                            // Any failure reports only the generic network message; the
                            // ResponseInfo details are not passed on.
                            requestCallback.onError("当前网络不稳定，请下拉刷新");
                        }
                    }

                }, null);
    }

    /**
     * 下载文件
     *
     * @param url
     * @param progressCallback
     */
    public void downloadFile(final String url, final ProgressCallback progressCallback) {
        // Downloads url and hands the body to progressCallback.saveFile on the IO thread. The
        // callback is registered on the shared RetrofitManager first, and only then is the service
        // fetched from it.
        RetrofitManager.getInstance().setProgressCallback(progressCallback).getApiService().download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<ResponseBody>() {
                    @Override
                    public void call(final ResponseBody responseBody) {
                        // The file name is the text after the last slash, so .../files/a.apk gives
                        // a.apk and any query string is kept; for a url ending in a slash, the
                        // name is the segment before that slash, because split drops trailing
                        // empty strings.
                        String[] array = url.split("/");
                        progressCallback.saveFile(array[array.length - 1], responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures, including ones thrown by saveFile, are only printed, and
                        // progressCallback is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The body was already handed to saveFile, so this step only logs it.
                        LogUtils.d("responsebody = " + responseBody);
                    }
                });
    }
}
