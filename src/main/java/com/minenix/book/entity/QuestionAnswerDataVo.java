/*
 * Wraps a single list of answers, which is null until it is set.
 */
package com.minenix.book.entity;

import java.util.List;

public class QuestionAnswerDataVo {
    private List<QuestionAnswerVo> answers;

    public List<QuestionAnswerVo> getAnswers() {
        return answers;
    }

    public void setAnswers(List<QuestionAnswerVo> answers) {
        this.answers = answers;
    }
}
