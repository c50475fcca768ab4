/*
 * MVP contract for a screen whose presenter fetches messages or notifications; the view receives a
 * MessageVo list or is told to show its empty state.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MessageVo;

import java.util.List;

public interface MessageNewContract {
    interface View extends IBaseView {
        void updateMessageListView(List<MessageVo> list);
        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        void getMessageList();
        void getNotificationList();
    }
}
