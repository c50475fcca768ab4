/*
 * Pairs the presenter and view for the test comment list: the presenter is asked for the comments
 * of one test id, and the view receives the resulting list through bindCommentListData.
 */
package com.minenix.book.module.tests.comment.list.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TestsCommentVo;

import java.util.List;

public class TestsCommentListContract {

    public interface Presenter extends IBasePresenter {
        /**
         * 获取当前的评论列表
         *
         * @param testsId 测试ID
         */
        void getCommentListData(String testsId);
    }

    public interface View extends IBaseView {
        /**
         * 通知view更新评论列表的数据
         *
         * @param commentListData 当前的评论数据
         */
        void bindCommentListData(List<TestsCommentVo> commentListData);
    }
}
