/*
 * Fetches the message center counts with a GET that carries the user token and passes the result
 * to the view's updateMessageCount.
 */
package com.minenix.book.module.message.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageCountVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.MessageListContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageListPresenter extends BasePresenter<MessageListContract.View, BaseModel> implements MessageListContract.Presenter {
    public MessageListPresenter(MessageListContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getMessageCount() {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet("/api/v1/user/profile/message_center", null, requestParams, MessageCountVo.class, new RequestCallback<MessageCountVo>() {
            @Override
            public void onSuccess(MessageCountVo messageCountVo) {
                // The result is passed on without a null check. Request errors are ignored, and
                // the view keeps its previous counts.
                mView.updateMessageCount(messageCountVo);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }


}
