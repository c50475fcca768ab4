/*
 * Fetches a server setting by key for a logged-in user and hands the raw string response to the
 * view's update method.
 */
package com.minenix.book.module.feedback.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.feedback.contract.ServiceContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServicePresenter extends BasePresenter<ServiceContract.View, BaseModel> implements ServiceContract.Presenter {

    public ServicePresenter(ServiceContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getAccount(String env_key) {
        String url = "/api/server/env/key";
        Map<String, String> requestParamsMap = new LinkedHashMap<>();
        if (!UserUtils.readUserToken().isEmpty()) {
            requestParamsMap.put("api_token", UserUtils.readUserToken());
            requestParamsMap.put("env_key", env_key);
            mModel.doGet(url, null, requestParamsMap, String.class, new RequestCallback<String>() {

                @Override
                public void onSuccess(String loginResultVo) {
                    // A null body is dropped rather than passed on, and errors are ignored, so
                    // update only receives non-null strings.
                    if (loginResultVo != null)
                        mView.update(loginResultVo);
                }

                @Override
                public void onError(String msg) {

                }
            });
        }

    }
}
