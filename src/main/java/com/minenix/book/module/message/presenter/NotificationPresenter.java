/*
 * Loads the user's notifications, lets the caller check or uncheck all of them for deletion, and
 * deletes the checked ones on the server. getNotificationList fills mData, and
 * changeDataDeleteChecked and deleteSelectedNotification both work on those items, reporting
 * empty_notification while nothing is loaded. Deletion reads the check flags on the loaded items,
 * so those flags must be set before it is called.
 */
package com.minenix.book.module.message.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.NotificationVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.NotificationContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NotificationPresenter extends BasePresenter<NotificationContract.View, BaseModel> implements NotificationContract.Presenter {
    /**
     * Null until the first non-empty load, and null again after an empty reload. A failed reload
     * keeps the previous list, and the check flags live on its items.
     */
    private List<NotificationVo> mData;


    public NotificationPresenter(NotificationContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getNotificationList() {
        mView.showLoadingView();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());

        mModel.doGetArray("/api/v1/notification/list", null, params, new TypeToken<List<NotificationVo>>() {
        }.getType(), new RequestCallback<List<NotificationVo>>() {
            @Override
            public void onSuccess(List<NotificationVo> t) {

                if (t != null && !t.isEmpty()) {
                    mData = t;
                    // The view receives the same list instance whose items later flag toggles and
                    // deletions read.
                    mView.updateMessageListView(mData);
                } else {
                    mData = null;
                    mView.showEmptyView();
                }
            }

            @Override
            public void onError(String failedMsg) {
                mView.showErrorView(failedMsg);
            }
        });
    }

    @Override
    public void changeDataDeleteChecked(boolean deleteChecked) {
        // Null means no items are loaded (none yet, or the last load was empty), so this reports
        // empty_notification instead of toggling.
        if (mData == null) {
            mView.onDeleteFailed(R.string.empty_notification);
            return;
        }
        // Sets the same flag on every loaded item, so this acts as select-all or clear-all; the
        // no-argument update then asks the view to redraw without passing a new list.
        for (NotificationVo notificationVo : mData) {
            notificationVo.setDeleteChecked(deleteChecked);
        }
        mView.updateMessageListView();
    }

    @Override
    public void deleteSelectedNotification() {
        if (mData == null) {
            mView.onDeleteFailed(R.string.empty_notification);
            return;
        }

        // Joins the ids of checked items with commas; checked ids 3 and 7 give "3,7," here and
        // "3,7" after the trailing comma is removed below.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            NotificationVo notificationVo = mData.get(i);
            if (notificationVo.isDeleteChecked()) {
                stringBuilder.append(notificationVo.getId());
                stringBuilder.append(",");
            }
        }

        // An empty builder means no item was checked, which goes to the else branch with
        // empty_choose_notification and sends no request.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            Map<String, String> params = new LinkedHashMap<>();
            params.put("api_token", UserUtils.readUserToken());
            params.put("notifications", stringBuilder.toString());
            // The post goes through a new BaseModel instead of mModel; mData is not changed here
            // on success, and the view receives the response string.
            BaseModel model = new BaseModel();
            model.doPost("/api/v1/notification/delete", null, params, String.class, new RequestCallback<String>() {
                @Override
                public void onSuccess(String t) {
                    mView.onDeleteSuccess(t);
                }

                @Override
                public void onError(String failedMsg) {
                    mView.showErrorView(failedMsg);
                }
            });
        } else
            mView.onDeleteFailed(R.string.empty_choose_notification);

    }
}
