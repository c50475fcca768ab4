/*
 * Wraps a single question id, read from the question_id JSON key.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionVo {
    @SerializedName("question_id")
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }
}
