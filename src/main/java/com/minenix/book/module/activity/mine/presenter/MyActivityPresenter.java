/*
 * Fetches the activities the signed-in user has joined and routes the result to the view. A
 * non-empty list updates the view, a null or empty list shows the empty state, and a failure shows
 * the error status. Every outcome ends with loadFinish so the view can stop its loading indicator.
 */
package com.minenix.book.module.activity.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.ActivityVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.activity.mine.contract.MyActivityContract;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyActivityPresenter extends BasePresenter<MyActivityContract.View,BaseModel>implements MyActivityContract.Presenter {
    public MyActivityPresenter(MyActivityContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void requestActivityData() {
        Map<String, String> params = new LinkedHashMap<>();
        // The stored user token goes out as the api_token parameter, and the LinkedHashMap keeps
        // parameters in insertion order.
        params.put("api_token", UserUtils.readUserToken());
        String url = "/api/v1/activities/joined";
        // The anonymous TypeToken subclass keeps the generic List<ActivityVo> type at runtime, so
        // the array response can be parsed into that list type.
        Type typeToken = new TypeToken<List<ActivityVo>>() {
        }.getType();
        mModel.doGetArray(url, null, params, typeToken, new RequestCallback<List<ActivityVo>>() {

            @Override
            public void onSuccess(List<ActivityVo> data) {
                if (data==null||data.isEmpty()){
                    mView.showEmptyView();
                }else {
                    mView.updateActivityView(data);
                }

                mView.loadFinish();
            }

            @Override
            public void onError(String status) {
                mView.showErrorView(status);
                mView.loadFinish();
            }
        });
    }
}
