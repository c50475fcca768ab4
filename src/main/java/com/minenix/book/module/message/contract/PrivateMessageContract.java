/*
 * MVP contract for a private message list with bulk deletion, shaped like NotificationContract but
 * over MessageVo. The presenter loads, toggles the delete-checked state and deletes the selection.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MessageVo;

import java.util.List;

public interface PrivateMessageContract {
    interface View extends IBaseView {
        void updateMessageListView();
        void updateMessageListView(List<MessageVo> list);
        void showEmptyView();
        void onDeleteSuccess(String message);

        void onDeleteFailed(int size);
    }

    interface Presenter extends IBasePresenter {
        void getMessageList();
        void changeDataDeleteChecked(boolean isSelectAll);
        void deleteSelected();
    }
}
