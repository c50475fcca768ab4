/*
 * Defines how the answer-editing screen and its presenter talk: the view is told when posting
 * succeeded and receives a fetched answer, and the presenter publishes, stores the question id and
 * fetches answer details.
 */
package com.minenix.book.module.question.answer.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.QuestionAnswerVo;

/**
 * Describe:回答问题contract
 */

public class AnswerQuestionContract {

    public interface View extends IBaseView {
        void postAnswerSuccess();

        void updateShow(QuestionAnswerVo questionAnswerVo);
    }

    public interface Presenter extends IBasePresenter {
        /**
         * selectedQuestion carries the chosen video's title.
         */
        void publish(String content, String isAnonymous, String selectedQuestion, String courseId, String videoType);

        void bindParams(String questionId);

        void getAnswerDetail(String questionId);
    }
}
