/*
 * Declares the pair of interfaces that the question detail screen's presenter and view use to talk
 * to each other. The presenter loads one question and its answer list and sends vote changes, and
 * the view receives the question, the accumulated answers and the paging state.
 */
package com.minenix.book.module.question.detail.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionItemVo;

import java.util.List;

public class QuestionDetailContract {

    public interface Presenter extends IBasePresenter {

        void requestQuestionDetail();
        /**
         * Stores the question id that later detail, answer and navigation calls put into their
         * URLs, so it has to be called before any of them.
         */
        void bindParams(String questionId);
        void gotoAnswerQuestion();
        void getNextPageList();

        void requestQuestionAnswers(int type, int page);  //请求热门问答列表 ， 1： 时间  0：热门

        void doLike(int position,String id,boolean isComment);

        void doUnLike(int position,String id,boolean isComment);

    }

    public interface View extends IBaseView {

        void updateData(QuestionItemVo data);
        void loadFinish(boolean endFlag);
        void updateAnswerData(List<QuestionAnswerVo> data);
    }
}
