/*
 * Declares the Presenter and View pair for a single question list, implemented on the presenter
 * side by HotQuestionListPresenter. The view sets the type and tab, then requests pages; the
 * presenter returns the whole accumulated list through updateData and says through loadFinish
 * whether more pages remain. Like and unlike take a list position and an answer position, which
 * come back unchanged in updataLike.
 */
package com.minenix.book.module.question.hot.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionTypeVo;

import java.util.List;

/**
 * ================================================
 * 热门问题列表 contract类
 * ================================================
 */

public class HotQuestionListContract {

    /**
     * bindParams and bindTab should be called before requestQuestionList, because each request
     * reads the stored type and tab.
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



    }

    /**
     * In HotQuestionListPresenter, updateData always receives the full list the presenter holds,
     * not only the newest page.
     */
    public interface View extends IBaseView {
        /**
         * 更新问题列表
         *
         * @param questionsList
         */
        void updateData(List<QuestionItemVo> questionsList);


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
