/*
 * MVP contract for one message's detail: getMessageDetail takes a message id string, and the view
 * receives a single MessageVo through updateMessageDetailView.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MessageVo;

public interface MessageDetailContract {
    interface View extends IBaseView {
        void updateMessageDetailView(MessageVo messageVo);
    }
    interface Presenter extends IBasePresenter {
        void getMessageDetail(String messageId);
    }
}
