/*
 * Posts a comment on an information item, with the user token, the content and an anonymity flag.
 * The view's onSuccess is called only when the response body is exactly "success".
 */
package com.minenix.book.module.message.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.MessageCommentContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageCommentPresenter extends BasePresenter<MessageCommentContract.View, BaseModel> implements MessageCommentContract.Presenter {
    public MessageCommentPresenter(MessageCommentContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void onCommit(String infor_id, String content, String is_anonymous) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("infor_id", infor_id);
        requestParams.put("content", content);
        requestParams.put("is_anonymous", is_anonymous);
        mModel.doPost("api/v1/information/commentAdd", null, requestParams, String.class,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String winNumberKs) {
                        // Any other body, including null, gives no call to the view. Request
                        // errors also give no feedback to the view.
                        if (winNumberKs != null) {
                            if (winNumberKs.equals("success")) {
                                mView.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        errorMessage.trim();
                    }
                });
    }
}
