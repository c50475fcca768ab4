// Stand-in for GrowingIO's analytics entry point (not served): there is no collector here, so setters and track only return.
package com.growingio.android.sdk.collection;

import android.app.Activity;

import org.json.JSONObject;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setUserId(String userId) {
        return this;
    }

    public GrowingIO setEvar(String key, String value) {
        return this;
    }

    public GrowingIO setPageVariable(Activity activity, JSONObject variable) {
        return this;
    }

    public GrowingIO setPeopleVariable(String key, String value) {
        return this;
    }

    public GrowingIO setPeopleVariable(String key, Number value) {
        return this;
    }

    public GrowingIO setPeopleVariable(JSONObject variable) {
        return this;
    }

    public void track(String eventName, JSONObject variable) {
    }
}
