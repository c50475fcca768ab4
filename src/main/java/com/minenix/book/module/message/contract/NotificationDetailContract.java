/*
 * MVP contract for one notification: getNotificationDetail takes an id string, and the view
 * receives a single NotificationVo through updateNotificationDetailView.
 */
package com.minenix.book.module.message.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.NotificationVo;

public class NotificationDetailContract {
    public interface View extends IBaseView {
        void updateNotificationDetailView(NotificationVo notification);
    }

    public interface Presenter extends IBasePresenter {
        void getNotificationDetail(String id);
    }
}
