/*
 * Gson-mapped answer record that links the answering user, a short question summary and a video
 * course. Only the vote count and the voted flag have setters, so those two can be updated in
 * place after parsing while the other fields stay as read.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionAnswerVo {
    private String id;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    private String is_anonymous;
    private String course_type;
    private int state;
    @SerializedName("state_name")
    private String stateName;
    private int votes;
    private boolean voted;
    private QuestionUserVo answerer;
    private QuestionSimpleVo question;
    private VideoCourseVo video;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getCourse_type() {
        return course_type;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public QuestionUserVo getAnswerer() {
        return answerer;
    }

    public QuestionSimpleVo getQuestion() {
        return question;
    }

    public VideoCourseVo getVideo() {
        return video;
    }
}
