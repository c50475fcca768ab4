/*
 * MVP contract for submitting a comment: onCommit passes content, id and source strings, and the
 * view's onSuccess carries no data.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

public interface MessageCommentContract {
    interface View extends IBaseView {
        void onSuccess();
    }

    interface Presenter extends IBasePresenter {
        void onCommit(String content, String id, String source);
    }
}
