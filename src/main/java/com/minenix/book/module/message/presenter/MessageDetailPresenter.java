/*
 * Fetches one message by id and shows it. The view first shows a loading state. The id is then put
 * into the request path and a GET is sent. The result either fills the detail view or is shown as
 * an error.
 */
package com.minenix.book.module.message.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.MessageDetailContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.View, BaseModel> implements MessageDetailContract.Presenter {
    public MessageDetailPresenter(MessageDetailContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getMessageDetail(String messageId) {
        mView.showLoadingView();
        String url = "/api/v1/message/{params}/detail";
        // String.valueOf turns a null id into "null", which gives the path
        // /api/v1/message/null/detail.
        url = url.replace("{params}", String.valueOf(messageId));
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet(url, null, requestParams, MessageVo.class, new RequestCallback<MessageVo>() {
            @Override
            public void onSuccess(MessageVo messageVo) {
                // A null result counts as a failure, so the loading view is replaced on every
                // outcome.
                if (messageVo == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    mView.updateMessageDetailView(messageVo);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

}
