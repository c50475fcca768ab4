/*
 * Pairs the list view callbacks with the presenter requests used by the my-questions screen.
 */
package com.minenix.book.module.question.mine.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.QuestionAnswerVo;

import java.util.List;

public class MyQuestionContract {

    public interface View extends IBaseView {
        void updateData(List<QuestionAnswerVo> list);

        void loadFinish(boolean isEnd);
    }

    public interface Presenter extends IBasePresenter {
        /**
         * The screen passes 0 here both on first load and on a swipe refresh.
         */
        void requestQuestionList(int pos);

        void getNextPageList();

        void gotoQuestionDetail(int pos);
    }

}
