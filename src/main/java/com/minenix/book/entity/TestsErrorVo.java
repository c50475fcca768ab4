/*
 * Gson model of a join record: has_joined as a boolean, and join_id, joined_at and is_finished
 * kept as strings.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestsErrorVo implements Serializable {
    @SerializedName("has_joined")
    private boolean hasJoined;
    @SerializedName("join_id")
    private String joinId;
    @SerializedName("joined_at")
    private String joinedAt;
    /**
     * Held as a String, unlike hasJoined, so Gson stores a JSON boolean or number here as its
     * text, for example true becomes "true"; callers compare text rather than test a flag.
     */
    @SerializedName("is_finished")
    private String isFinished;

    public boolean isHasJoined() {
        return hasJoined;
    }

    public void setHasJoined(boolean hasJoined) {
        this.hasJoined = hasJoined;
    }

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getJoinedAt() {
        return joinedAt;
    }

    public void setJoinedAt(String joinedAt) {
        this.joinedAt = joinedAt;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }
}
