/*
 * Gson maps the JSON for one activity's detail onto this class through the @SerializedName keys.
 * Gson also builds the nested ShareVo and each ActivityUserVo in the joined list. The class only
 * holds values, with plain getters and setters and no checks. A key missing from the JSON leaves
 * its field at the Java default: null, 0 or false.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityDetailVo{

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    /**
     * Read from the JSON key joins, not joinsNum, so renaming the field is safe but changing the
     * annotation breaks parsing.
     */
    @SerializedName("joins")
    private int joinsNum;
    @SerializedName("address")
    private String address;
    /**
     * The boolean getter is isHasJoined, built from the field name; it is false when has_joined is
     * absent.
     */
    @SerializedName("has_joined")
    private boolean hasJoined;
    /**
     * Stored as the raw integer from the server; nothing in this class limits its range.
     */
    @SerializedName("activity_status")
    private int activityStatus;
    @SerializedName("activity_time")
    private String activityTime;
    @SerializedName("description")
    private String description;

    /**
     * Filled from the nested share object. It is null when that key is absent, so callers must
     * check it before use.
     */
    @SerializedName("share")
    private ShareVo shareData;

    /**
     * Null, not empty, when joined_list is missing. An empty JSON array gives an empty list.
     */
    @SerializedName("joined_list")
    private List<ActivityUserVo> joinedUserList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasJoined() {
        return hasJoined;
    }

    public void setHasJoined(boolean hasJoined) {
        this.hasJoined = hasJoined;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getJoinsNum() {
        return joinsNum;
    }

    public void setJoinsNum(int joinsNum) {
        this.joinsNum = joinsNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ActivityUserVo> getJoinedUserList() {
        return joinedUserList;
    }

    public void setJoinedUserList(List<ActivityUserVo> joinedUserList) {
        this.joinedUserList = joinedUserList;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public ShareVo getShareData() {
        return shareData;
    }

    public void setShareData(ShareVo shareData) {
        this.shareData = shareData;
    }
}
