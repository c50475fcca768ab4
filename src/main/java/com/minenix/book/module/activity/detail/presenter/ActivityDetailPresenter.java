/*
 * Presenter for the activity detail screen. It fetches an activity's detail and sends a join
 * request through the shared BaseModel, then reports each result to the view. The detail that
 * loaded last is cached, so a later successful join can mark it as joined.
 */
package com.minenix.book.module.activity.detail.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.ActivityDetailVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.activity.detail.contract.ActivityDetailContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.View, BaseModel>
        implements ActivityDetailContract.Presenter {

    /**
     * Set only by a successful detail load. A later successful join updates this same object.
     */
    private ActivityDetailVo mData;

    public ActivityDetailPresenter(ActivityDetailContract.View view, BaseModel model) {
        super(view, model);
    }


    @Override
    public void requestActivityDetailData(final String itemId) {
        Map<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put("api_token", UserUtils.readUserToken());
        // The item id is appended straight onto the path, and the user token goes in the parameter
        // map.
        mModel.doGet("/api/v1/activities/" + itemId, null, mapParams, ActivityDetailVo.class, new RequestCallback<ActivityDetailVo>() {
            @Override
            public void onSuccess(ActivityDetailVo data) {
                mData = data;
                mView.updateActivityDeatilView(data);
                // loadFinish is called in both callbacks, so the view leaves its loading state
                // whether the request succeeded or failed.
                mView.loadFinish();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
                mView.loadFinish();
            }
        });
    }

    @Override
    public void requestJoinActivity(final String itemId) {
        String url = "/api/v1/activities/{params}/join";
        // Turns the template into the concrete path, for example "/api/v1/activities/7/join" when
        // itemId is "7".
        url = url.replace("{params}", itemId);
        Map<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put("api_token", UserUtils.readUserToken());

        mModel.doPost(url, null, mapParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Changes the cached detail in place. Nothing here pushes it to the view again, so
                // the view handles the change in onJoinSuccess.
                mData.setHasJoined(true);
                mView.onJoinSuccess(data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.onJoinError(errorMessage);
            }
        });
    }
}
