/*
 * Describes one playable audio or video item with its id, texts, covers, play url, play key and
 * duration, and offers static helpers that turn JSON text into one item or a list. Each helper
 * creates a new Gson. The keyed variants first parse the outer text with org.json, take the value
 * stored under key as a string and then hand that string to Gson.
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

public class MediaItemVo implements Serializable {
    private int id;
    /**
     * Gson maps this field by its own name play_key, while the accessors are getPlaykey and
     * setPlaykey; renaming the field changes the JSON key it reads.
     */
    private String play_key;//复习视频key
    private String free_cover;
    public String getFree_cover() {
        return free_cover;
    }

    public void setFree_cover(String free_cover) {
        this.free_cover = free_cover;
    }



    private String title; // 标题。
    private String description; // 描述。
    private String cover; // 封面。
    @SerializedName("created_at")
    private String createdAt; // 添加时间。
    /**
     * Text rather than a number, so a caller has to parse it before doing any time arithmetic.
     */
    private String duration; // 总时长，单位毫秒(ms)。

    @SerializedName("play_url")
    private String playUrl; // 视频播放地址，字段内容同 audio (可能为空)。

    @SerializedName("video_cover")
    private String videoCover; // 视频封面，字段内容同视频(可能为空)

    private String summary; // 简介。

    @SerializedName("audio_summary")
    private String audioSummary; // 音频简介。
    @SerializedName("audio_title")
    private String audioTitle; // 音频标题。

    /**
     * Gson returns null for null input; malformed JSON raises Gson's unchecked parse exception to
     * the caller.
     */
    public static MediaItemVo objectFromData(String str) {

        return new Gson().fromJson(str, MediaItemVo.class);
    }

    /**
     * A missing key or unparsable outer text throws JSONException, which is printed and answered
     * with null; Gson errors on the inner text are not caught.
     */
    public static MediaItemVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MediaItemVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<MediaItemVo> arrayMediaItemVoFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // MediaItemVo elements instead of untyped maps.
        Type listType = new TypeToken<ArrayList<MediaItemVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On JSONException this returns a new empty list rather than null, unlike the single-object
     * variant above.
     */
    public static List<MediaItemVo> arrayMediaItemVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<MediaItemVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getPlaykey() {
        return play_key;
    }

    public void setPlaykey(String playkey) {
        this.play_key = playkey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAudioSummary() {
        return audioSummary;
    }

    public void setAudioSummary(String audioSummary) {
        this.audioSummary = audioSummary;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }
}
