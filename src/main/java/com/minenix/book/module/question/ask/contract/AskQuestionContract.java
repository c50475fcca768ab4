/*
 * Declares the view and presenter halves of the ask-question screen. The presenter loads question
 * types, prices and an existing question, posts a question and starts payment. It reports back
 * through view callbacks for a type list, prices, a question to show, a successful post and a free
 * ask.
 */
package com.minenix.book.module.question.ask.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionPricesWrapperVo;
import com.minenix.book.entity.QuestionTypeVo;

import java.util.List;

public class AskQuestionContract {
    public interface View extends IBaseView {

        void updateData(List<QuestionTypeVo> types);

        void updateProcess(QuestionPricesWrapperVo prices);

        void postSuccess(String questionId, String couponId);

        void updateShow(QuestionItemVo data);

        void freeAskSuccess();
    }

    public interface Presenter extends IBasePresenter {
        void requestQuestionTabs();

        void requestQuestionDetail(String questionId);

        /**
         * 提问
         *
         * @param anonymous 0 false   1true
         */
        void publishQuestion(String content, int anonymous, int payType, String couponId, String questionId, boolean isUpdate);

        void order(String questionId, int payType, String couponId);


    }
}
