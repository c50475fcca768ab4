/*
 * Builds one message list whose first row can be the newest notification, followed by the user's
 * messages. getNotificationList fetches notifications, keeps only the first one as mMessageData
 * with customer type 1, and then calls getMessageList whether that fetch succeeds or fails.
 * getMessageList rebuilds mData as that header plus the message list and hands it to the view, so
 * calling getNotificationList first is how the header gets into the list.
 */
package com.minenix.book.module.message.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.MessageNewContract;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageNewPresenter extends BasePresenter<MessageNewContract.View, BaseModel> implements MessageNewContract.Presenter {

    /**
     * Never reassigned, only cleared and refilled, so every update hands the view the same list
     * instance.
     */
    private List<MessageVo> mData = new ArrayList<>();

    /**
     * Set only by a non-empty notification response and never cleared here, so an earlier header
     * survives later empty or failed notification fetches.
     */
    private MessageVo mMessageData;

    public MessageNewPresenter(MessageNewContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getMessageList() {
        mView.showLoadingView();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());

        mModel.doGetArray("/api/v1/message/list", null, params, new TypeToken<List<MessageVo>>() {
        }.getType(), new RequestCallback<List<MessageVo>>() {
            @Override
            public void onSuccess(List<MessageVo> t) {
                // && binds tighter than ||, so the list is shown when messages came back or a
                // header exists; for example, no messages plus a header gives a one-row list
                // holding just the header.
                if (t != null && !t.isEmpty() || mMessageData != null) {
                    mData.clear();
                    if (mMessageData != null) {
                        mData.add(mMessageData);
                    }
                    if (t != null) {
                        mData.addAll(t);
                    }
                    mView.updateMessageListView(mData);
                } else
                    mView.showEmptyView();
            }

            @Override
            public void onError(String failedMsg) {
                mView.showErrorView(failedMsg);
            }
        });
    }

    @Override
    public void getNotificationList() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());

        mModel.doGetArray("/api/v1/notification/list", null, params, new TypeToken<List<MessageVo>>() {
        }.getType(), new RequestCallback<List<MessageVo>>() {
            @Override
            public void onSuccess(List<MessageVo> t) {
                if (t != null && !t.isEmpty()) {
                    MessageVo messageVo = t.get(0);
                    messageVo.setCustomerType(1);
                    mMessageData = messageVo;
                    mView.updateMessageListView(mData);
                }
                // Chained here and in onError, so the message request starts only after the
                // notification response, and any header is set before the list is rebuilt.
                getMessageList();
            }

            @Override
            public void onError(String failedMsg) {
                getMessageList();
            }
        });
    }
}
