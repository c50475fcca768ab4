/*
 * Declares the view callback and presenter call used to post a test comment with three scores and
 * an anonymity flag.
 */
package com.minenix.book.module.tests.comment.action.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

/**
 * 评论测试
 */

public class CommentActionContract {
    public interface View extends IBaseView {
        void commentSuccess();
    }
    public interface Presenter extends IBasePresenter {
        void comment(String testsId, int accurateScore, int practicalScore, int understandableScore, String comment, int isAnonymous);
    }
}
