/*
 * Receives a parsed result on success or an error message on failure.
 */
package com.minenix.book.http;

/**
 * 接口请求回调，BaseModel 在主线程调用
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onError(String errorMessage);
}
