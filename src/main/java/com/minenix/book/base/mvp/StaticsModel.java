/*
 * Sends POSTs to the statistics base URL, reusing BaseModel's header building, sorting and
 * signing. Replies and failures are only decrypted and logged, and nothing is reported back to a
 * caller. Its private reportSuccess and reportError are separate from BaseModel's private methods
 * of the same names, which take callbacks.
 */
package com.minenix.book.base.mvp;

import com.google.gson.Gson;
import com.minenix.book.entity.HttpError;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.http.RetrofitManager;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.LogUtils;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StaticsModel extends BaseModel {

    /**
     * Follows the same signing steps as BaseModel.doPost: the sign header is added last so it
     * covers every other header.
     */
    public <REQUESTBODY> void doStaticsPost(final String urlPath, final Map<String, String> headerMap, REQUESTBODY requestbody) {
        String requestParamsJson = new Gson().toJson(requestbody);
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), requestParamsJson);
        // urlPath is appended to NetworkApi.getStaticsBaseUrl(), so callers pass a path relative
        // to that base.
        RetrofitManager.getInstance().getApiService().doPost(NetworkApi.getStaticsBaseUrl() + urlPath, sortedHeaderMap, requestBody)
                .subscribeOn(Schedulers.io())// 切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())// 切换到主线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("StaticsModel post", "url = " + urlPath);
                        reportError(e);
                    }

                    // 请求成功
                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("StaticsModel post", "url = " + urlPath);
                        reportSuccess(body, urlPath);
                    }
                });
    }

    /**
     * Strips the first and last characters, then decrypts and logs the reply. There is no
     * callback, so any exception, including one from a body shorter than two characters, is only
     * printed.
     */
    private <RESPONSEBODY> void reportSuccess(ResponseBody body, String urlPath) {
        try {
            String bodyStr = body.string();
            String decryptBody = EnDecryptUtils.decrypt(bodyStr.substring(1, bodyStr.length() - 1));
            LogUtils.i("http response", decryptBody);
            JSONObject jsonObject = new JSONObject(decryptBody);
            int statusCode = jsonObject.optInt("status_code");
            String data = jsonObject.optString("data");
            String message = jsonObject.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For an HTTP error status, decrypts and logs the error body in the same way as
     * BaseModel.reportError. Other error types produce no output, and any exception thrown here is
     * only printed.
     */
    private <RESPONSEBODY> void reportError(Throwable e) {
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
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
