/*
 * Gson-mapped banner item with static helpers that turn a JSON string into one banner or a list of
 * banners. Each keyed helper first parses the outer text with org.json and pulls out the value
 * under the given key. It then hands that value to a new Gson instance. On a JSONException the
 * keyed single-object helper returns null and the keyed list helper returns an empty list. The
 * unkeyed helpers let Gson's exceptions pass through.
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

public class BannersVo implements Serializable{

    /**
     * Possible values of contentType from the server; nothing in this class checks contentType
     * against them.
     */
    public static final String CONTENT_TYPE_COURSE="course";
    public static final String CONTENT_TYPE_TESTS="test";
    public static final String CONTENT_TYPE_BOOK="book";
    public static final String CONTENT_TYPE_TOPIC="topic";
    public static final String CONTENT_TYPE_LINK="link";
    public static final String CONTENT_TYPE_YOU_ZAN="youzan";
    public static final String CONTENT_TYPE_LIFE_VIP="life_vip_page";
    public static final String CONTENT_TYPE_HOTEL="hotel";
    public static final String CONTENT_TYPE_BUY="buy";
    public static final String CONTENT_TYPE_LOTTERY="lottery";


    @SerializedName("content_type")
    private String contentType;
    @SerializedName("content_id")
    private String contentId;
    private String redirection;
    @SerializedName("link_url")
    private String linkUrl;
    private String cover;

    /**
     * Gson returns null for null or empty input. Malformed JSON throws Gson's unchecked exception,
     * which is not caught here.
     */
    public static BannersVo objectFromData(String str) {

        return new Gson().fromJson(str, BannersVo.class);
    }

    /**
     * A bad outer JSON string or a missing key raises JSONException. That is printed and the
     * method returns null, so callers must handle null.
     */
    public static BannersVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BannersVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<BannersVo>, which erasure
     * would otherwise lose. For example, [{"cover":"a"},{"cover":"b"}] becomes a list of two
     * banners.
     */
    public static List<BannersVo> arrayBannersVoFromData(String str) {

        Type listType = new TypeToken<ArrayList<BannersVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the keyed single-object helper, a JSONException here gives an empty list instead of
     * null, so callers can iterate without a null check.
     */
    public static List<BannersVo> arrayBannersVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BannersVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<BannersVo>();
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRedirection() {
        return redirection;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
