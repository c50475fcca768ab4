/*
 * Gson-mapped discovery navigation entry with static helpers that parse one entry or a list of
 * entries from JSON text. The keyed helpers parse the outer text with org.json, take the value
 * under the given key and pass it to Gson. They return null (single) or an empty list (list) on
 * JSONException. The unkeyed helpers rely on Gson alone and let its exceptions pass through.
 */
package com.minenix.book.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryNavigationVo implements Serializable{

    /**
     * name and icon have no annotation, so Gson matches the keys name and icon by field name;
     * topicId comes from topic_id.
     */
    private String name;
    @SerializedName("topic_id")
    private String topicId;
    private String icon;

    /**
     * Gson returns null for null or empty input, and malformed JSON throws an unchecked Gson
     * exception.
     */
    public static DiscoveryNavigationVo objectFromData(String str) {

        return new Gson().fromJson(str, DiscoveryNavigationVo.class);
    }

    /**
     * A missing key or invalid outer JSON is printed and turned into a null result.
     */
    public static DiscoveryNavigationVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), DiscoveryNavigationVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The TypeToken subclass keeps the element type through erasure. For example,
     * [{"name":"x","topic_id":"7"}] becomes a one-item list with topicId "7".
     */
    public static List<DiscoveryNavigationVo> arrayDiscoveryNavigationVoFromData(String str) {

        Type listType = new TypeToken<ArrayList<DiscoveryNavigationVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A JSONException here returns a new empty list, not null, so the result can be iterated
     * directly.
     */
    public static List<DiscoveryNavigationVo> arrayDiscoveryNavigationVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<DiscoveryNavigationVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<DiscoveryNavigationVo>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
