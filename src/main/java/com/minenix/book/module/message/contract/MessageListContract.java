/*
 * MVP contract for message counts: getMessageCount takes no arguments, and the view receives the
 * result as one MessageCountVo through updateMessageCount.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MessageCountVo;

public class MessageListContract {
    public interface View extends IBaseView {
        void updateMessageCount(MessageCountVo messageCount);
    }

    public interface Presenter extends IBasePresenter {
        void getMessageCount();
    }
}
