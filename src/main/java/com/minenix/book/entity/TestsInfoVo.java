/*
 * All fields are Strings or ints, so the whole object serializes with no extra Serializable types.
 * Title and notice are plain text, and the three counts come from snake_case keys and are 0 when
 * absent.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 测评须知：开始答题前的说明和答题进度，随 TESTS_INFO_DATA 传给答题页
 */
public class TestsInfoVo implements Serializable {
    private String title;
    private String notice;
    @SerializedName("total_questions")
    private int totalQuestions;
    @SerializedName("answered_questions")
    private int answeredQuestions;
    @SerializedName("answer_time")
    private int answerTime;

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public int getAnsweredQuestions() {
        return answeredQuestions;
    }

    public int getAnswerTime() {
        return answerTime;
    }
}
