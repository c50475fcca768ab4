/*
 * Serializable comment with author, content, time, level, a goods flag, vote state and a list of
 * child comments as ChildrenBeanVo. Only voted and totalVotes have setters, so the vote flag and
 * the count can be changed locally while every other field stays as parsed.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentVo implements Serializable {
    @SerializedName("comment_id")
    private int commentId;
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    private String level;
    private String is_goods;
    /**
     * voted is an int, as the JSON gives it, not a boolean.
     */
    private int voted;
    @SerializedName("total_votes")
    private int totalVotes;
    /**
     * Null when the JSON omits children, not an empty list.
     */
    private List<ChildrenBeanVo> children;

    public int getCommentId() {
        return commentId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_goods() {
        return is_goods;
    }

    public int getVoted() {
        return voted;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    public List<ChildrenBeanVo> getChildren() {
        return children;
    }
}
