/*
 * Declares the MVP pair for posting a comment with an anonymous flag, for a course or for a book;
 * the view hears only of success.
 */
package com.minenix.book.module.media.comment.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

/**
 * 音视频评论契约类
 */
public class MediaCommentContract {

    public interface Presenter extends IBasePresenter {

         void commitComment(String comments, int anonymousInt);


        void commitCommentBook(String comments, int anony);
    }

    public interface View extends IBaseView {

        void commentSuccess();

    }

}
