// Stand-in for okhttputils' OkHttpRequestBuilder (not served): the url and parameters common to both builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {

    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B addParams(String key, String val) {
        params.put(key, val);
        return (B) this;
    }

    public abstract RequestCall build();
}
