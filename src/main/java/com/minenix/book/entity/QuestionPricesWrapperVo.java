/*
 * Holds two prices, one for a normal question and one for an anonymous question, read from the
 * JSON keys normal_question and anonymous_question through @SerializedName.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionPricesWrapperVo {
    @SerializedName("normal_question")
    private QuestionPriceVo normalQuestion;
    /**
     * A missing key leaves this field null.
     */
    @SerializedName("anonymous_question")
    private QuestionPriceVo anonymousQuestion;

    public QuestionPriceVo getNormalQuestion() {
        return normalQuestion;
    }

    public void setNormalQuestion(QuestionPriceVo normalQuestion) {
        this.normalQuestion = normalQuestion;
    }

    public QuestionPriceVo getAnonymousQuestion() {
        return anonymousQuestion;
    }

    public void setAnonymousQuestion(QuestionPriceVo anonymousQuestion) {
        this.anonymousQuestion = anonymousQuestion;
    }
}
