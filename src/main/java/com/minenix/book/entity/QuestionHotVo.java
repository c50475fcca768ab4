/*
 * Pairs a list of question items with a list of question types; the two lists are set separately
 * and nothing here links an item to its type.
 */
package com.minenix.book.entity;

import java.util.List;

public class QuestionHotVo {
    private List<QuestionItemVo> questions;
    private List<QuestionTypeVo> types;

    public List<QuestionItemVo> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionItemVo> questions) {
        this.questions = questions;
    }

    public List<QuestionTypeVo> getTypes() {
        return types;
    }

    public void setTypes(List<QuestionTypeVo> types) {
        this.types = types;
    }
}
