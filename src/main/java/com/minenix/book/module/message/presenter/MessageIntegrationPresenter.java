/*
 * Loads the combined list of private messages and notifications and keeps it so its items can be
 * checked for bulk selection and deletion. getMessageList must deliver a non-empty list before
 * deleteSelected or changeDataDeleteChecked can act. Without one, both report onDeleteFailed with
 * a string resource. Deletion sorts the checked items by category into two comma-separated id
 * lists and sends both in one request. That request goes through a new BaseModel instance, not
 * mModel.
 */
package com.minenix.book.module.message.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.PrivateMessageContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 私信/公告列表数据的获取以及一些操作
 */
public class MessageIntegrationPresenter extends BasePresenter<PrivateMessageContract.View, BaseModel> implements PrivateMessageContract.Presenter {

    /**
     * The last non-empty list that was loaded. It is null until one arrives or after an empty load,
     * and the checked flags on its items drive deleteSelected.
     */
    private List<MessageVo> mData;

    public MessageIntegrationPresenter(PrivateMessageContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getMessageList() {
        // The loading view goes first, and each outcome below replaces it with the list, empty or
        // error view.
        mView.showLoadingView();
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGetArray("/api/v1/message", null, requestParams, new TypeToken<List<MessageVo>>() {
        }.getType(), new RequestCallback<List<MessageVo>>() {
            @Override
            public void onSuccess(List<MessageVo> messageVoList) {
                // An empty response clears mData, so later delete and select calls do not act on
                // the previously loaded items.
                if (messageVoList == null || messageVoList.isEmpty()) {
                    mData = null;
                    mView.showEmptyView();
                } else {
                    mData = messageVoList;
                    mView.updateMessageListView(mData);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void deleteSelected() {
        // With no list loaded, the view is told there are no messages and no request is sent.
        if (mData == null) {
            mView.onDeleteFailed(R.string.empty_message);
            return;
        }
        StringBuilder messageSb = new StringBuilder();
        StringBuilder notificationSb = new StringBuilder();
        // Checked items whose category is neither "message" nor "notification" are skipped.
        for (int i = 0; i < mData.size(); i++) {
            MessageVo messageVo = mData.get(i);
            if (messageVo.isDeleteChecked()) {
                if (TextUtils.equals(messageVo.getCategory(), "message")) {
                    // For example, checked messages 7 and 9 and checked notification 3 build
                    // "7,9," and "3,".
                    messageSb.append(messageVo.getId());
                    messageSb.append(",");
                } else if (TextUtils.equals(messageVo.getCategory(), "notification")) {
                    notificationSb.append(messageVo.getId());
                    notificationSb.append(",");
                }
            }
        }
        // If nothing usable is checked, the view gets the nothing-selected error and no request is
        // sent.
        if (messageSb.length() == 0 && notificationSb.length() == 0) {
            mView.onDeleteFailed(R.string.empty_choose_private_message);
            return;
        }
        if (messageSb.length() > 0) {
            // Removes the trailing comma, so "7,9," becomes "7,9".
            messageSb.deleteCharAt(messageSb.length() - 1);
        }
        if (notificationSb.length() > 0) {
            notificationSb.deleteCharAt(notificationSb.length() - 1);
        }
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // A category with no checked items is sent as an empty string.
        requestParams.put("messages", messageSb.toString());
        requestParams.put("notifications", notificationSb.toString());
        //对系统消息私信/公告做删除等统一操作
        new BaseModel().doPost("/api/v1/message/delete", null, requestParams, String.class, new RequestCallback<String>() {
            // The body is passed to the view as it is. Request errors are shown through the error
            // view.
            @Override
            public void onSuccess(String s) {
                mView.onDeleteSuccess(s);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void changeDataDeleteChecked(boolean isChecked) {
        // With no list loaded, the view is told there is nothing to select.
        if (mData == null) {
            mView.onDeleteFailed(R.string.empty_private_message);
            return;
        }
        // The flag is changed on the same objects that were passed to
        // updateMessageListView(mData), so the view's list shows the new state when it redraws.
        for (MessageVo messageVo : mData) {
            messageVo.setDeleteChecked(isChecked);
        }
        mView.updateMessageListView();
    }
}
