/*
 * Gson model of a topic detail: id, name, summary, description, a list of CoursesVo, a view count,
 * a nested ShareVo and the user's collection flag under user_collection. Static helpers parse it
 * from a whole JSON string or from the value under one key of an outer object. They use org.json
 * to extract that value and Gson to map it. The keyed versions report errors by returning null or
 * an empty list instead of throwing.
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

public class TopicDetailVo  implements Serializable {

    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("topic_summary")
    private String topicSummary;
    @SerializedName("topic_description")
    private String topicDescription;
    /**
     * No SerializedName, so it binds to the key courses and stays null when that key is missing.
     */
    private List<CoursesVo> courses;
    /**
     * A long holds view counts beyond the int range.
     */
    @SerializedName("topic_views")
    private long topicViews;
    private ShareVo share;
    @SerializedName("user_collection")
    private boolean userCollectionStatus;

    public ShareVo getShare() {
        return share;
    }

    public void setShare(ShareVo share) {
        this.share = share;
    }


    /**
     * 将json字符串转成实体类
     *
     * @param str json字符串
     * @return 实体类
     */
    public static TopicDetailVo objectFromData(String str) {
        // Gson returns null for a null or empty string, and throws JsonSyntaxException for
        // malformed JSON.
        return new Gson().fromJson(str, TopicDetailVo.class);
    }

    public static TopicDetailVo objectFromData(String str, String key) {
        TopicDetailVo userCenterVo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString renders a nested object as JSON text for Gson to parse again; a bad outer
            // string or a missing key raises JSONException, caught below so the method returns
            // null.
            userCenterVo = new Gson().fromJson(jsonObject.getString(key), TopicDetailVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userCenterVo;
    }

    /**
     * 将json字符串转成List<TopicDetailVo>实体
     *
     * @param str json字符串
     */
    public static List<TopicDetailVo> arrayTopicDetailFromData(String str) {

        Type listType = new TypeToken<ArrayList<TopicDetailVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<TopicDetailVo> arrayTopicDetailFromData(String str, String key) {

        // Initialised empty so a JSONException yields an empty list; if the value under key is
        // JSON null, Gson returns null instead.
        List<TopicDetailVo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<TopicDetailVo>>() {
            }.getType();

            list = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicSummary() {
        return topicSummary;
    }

    public void setTopicSummary(String topicSummary) {
        this.topicSummary = topicSummary;
    }

    public String getTopicDescription() {
        return topicDescription;
    }

    public void setTopicDescription(String topicDescription) {
        this.topicDescription = topicDescription;
    }

    public List<CoursesVo> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesVo> courses) {
        this.courses = courses;
    }

    public long getTopicViews() {
        return topicViews;
    }

    public void setTopicViews(long topicViews) {
        this.topicViews = topicViews;
    }

    public boolean isUserCollectionStatus() {
        return userCollectionStatus;
    }

    public void setUserCollectionStatus(boolean userCollectionStatus) {
        this.userCollectionStatus = userCollectionStatus;
    }
}
