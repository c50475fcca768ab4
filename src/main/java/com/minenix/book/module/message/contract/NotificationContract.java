/*
 * MVP contract for a notification list with bulk deletion. The presenter loads notifications, sets
 * the delete-checked state from an isSelectAll flag, and deletes the selection. The view gets
 * lists, an empty state, and delete outcomes as a string or a size.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.NotificationVo;

import java.util.List;

public class NotificationContract {
    public interface View extends IBaseView {
        void updateMessageListView();
        void updateMessageListView(List<NotificationVo> list);
        void showEmptyView();
        void onDeleteSuccess(String string);
        void onDeleteFailed(int size);
    }

    public interface Presenter extends IBasePresenter {
        void getNotificationList();
        void changeDataDeleteChecked(boolean isSelectAll);
        void deleteSelectedNotification();
    }
}
