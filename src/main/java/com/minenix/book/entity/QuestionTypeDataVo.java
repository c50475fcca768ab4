/*
 * Combines the question type list with the normal and anonymous question prices held by
 * QuestionPricesWrapperVo.
 */
package com.minenix.book.entity;

import java.util.List;

public class QuestionTypeDataVo {
    private List<QuestionTypeVo> types;
    private QuestionPricesWrapperVo prices;

    public List<QuestionTypeVo> getTypes() {
        return types;
    }

    public void setTypes(List<QuestionTypeVo> types) {
        this.types = types;
    }

    public QuestionPricesWrapperVo getPrices() {
        return prices;
    }

    public void setPrices(QuestionPricesWrapperVo prices) {
        this.prices = prices;
    }
}
