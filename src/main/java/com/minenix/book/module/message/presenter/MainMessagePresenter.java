/*
 * Loads the tab titles for the message screen with a GET that carries the user token. The JSON
 * array is parsed into a list of MessageTtitleVo and handed to the view's updateTab.
 */
package com.minenix.book.module.message.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MessageTtitleVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.message.contract.MainMessageContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainMessagePresenter extends BasePresenter<MainMessageContract.View, BaseModel> implements MainMessageContract.Presenter {


    public MainMessagePresenter(MainMessageContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getListTitle() {

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGetArray("api/v1/information/index", null, requestParams,
                new TypeToken<List<MessageTtitleVo>>() {
                }.getType(), new RequestCallback<List<MessageTtitleVo>>() {
                    @Override
                    public void onSuccess(List<MessageTtitleVo> messageTtitleVos) {
                        // A null list leaves the tabs as they were. Errors are ignored in the same
                        // way.
                        if (messageTtitleVos != null) {
                            mView.updateTab(messageTtitleVos);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
    }
}
