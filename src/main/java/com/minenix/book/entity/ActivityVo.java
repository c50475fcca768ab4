/*
 * Gson maps one activity summary in a list onto this class, using the @SerializedName keys. It
 * carries fewer fields than ActivityDetailVo and has no nested objects. Absent keys leave fields
 * null or 0.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class ActivityVo{

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("joins")
    private int joinsNum;
    /**
     * Filled from the key flag, so the JSON name and the Java name differ.
     */
    @SerializedName("flag")
    private String flagName;

    /**
     * Here the joined state is a string from joined_flag. ActivityDetailVo uses the boolean
     * has_joined instead, so the two classes can't share code for this field.
     */
    @SerializedName("joined_flag")
    private String joinedFlag;

    @SerializedName("activity_status")
    private int activityStatus;

    @SerializedName("activity_time")
    private String activityTime;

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

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getJoinedFlag() {
        return joinedFlag;
    }

    public void setJoinedFlag(String joinedFlag) {
        this.joinedFlag = joinedFlag;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }
}
