/*
 * Declares the Presenter and View interfaces that a screen with question-type tabs uses to talk to
 * itself across the presenter boundary. The view asks the presenter to load tab types, per-state
 * counts and paged question lists, and to like, unlike or open a question; the presenter answers
 * through updateData, updateDataList, updateState, updataLike and loadFinish. The like calls carry
 * a list position plus an answer position inside that item, and the same pair comes back in
 * updataLike so the view can change one answer.
 */
package com.minenix.book.module.question.hot.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionStateVo;
import com.minenix.book.entity.QuestionTypeVo;

import java.util.List;

/**
 * ================================================
 * 热门问题 contract类
 * ================================================
 */

public class HotQuestionContract {

    /**
     * Beyond what the list presenter offers, this one also loads the list of question types and
     * the per-state counts of the user's own questions.
     */
    public interface Presenter extends IBasePresenter {
        /**
         * 更新数据
         *
         * @param typeVo
         */
        void bindParams(QuestionTypeVo typeVo);

        /**
         * 设置对应tab的状态
         *
         * @param position
         */
        void bindTab(int position);


        /**
         * 请求问题列表 page=0时表示刷新，否则是加载更多
         *
         * @param nextPage
         */
        void requestQuestionList(int nextPage);

        /**
         * 加载更多
         */
        void getNextPageList();

        /**
         * 进入对应的问题列表详情
         *
         * @param position
         */
        void gotoQuestionDetail(int position);

        /**
         * 点赞
         *
         * @param listPosition
         */
        void doLike(int listPosition, int answerPosition, String answerId);

        /**
         * 取消赞
         *
         * @param listPosition
         */
        void doUnLike(int listPosition, int answerPosition, String answerId);

        /**
         * 请求问题类型列表
         */
        void requestQuestionTabs();

        /**
         * 请求我的问题所有状态的数量
         */
        void requestQuestionsState();
    }

    /**
     * Here updateData receives question types rather than questions; pages of questions arrive
     * through updateDataList instead.
     */
    public interface View extends IBaseView {
        /**
         * 加载更多后更新数据
         *
         * @param questionsList
         */
        void updateDataList(List<QuestionItemVo> questionsList);

        /**
         * 更新数据
         *
         * @param list
         */
        void updateData(List<QuestionTypeVo> list);

        /**
         * 我的问题  把数量设置给对应的位置
         *
         * @param typeVo
         */
        void updateState(QuestionStateVo typeVo);

        /**
         * 加载完成
         *
         * @param noMore 是否没有更多数据
         */
        void loadFinish(boolean noMore);

        /**
         * 更新点赞状态
         *
         * @param listPosition
         */
        void updataLike(int listPosition, int answerPosition, boolean isLiked);
    }
}
