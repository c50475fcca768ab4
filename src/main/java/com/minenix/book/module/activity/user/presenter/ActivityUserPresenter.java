/*
 * Loads the users taking part in one activity and hands them to the view, or hands over the error
 * status on failure; both paths end in loadFinish.
 */
package com.minenix.book.module.activity.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.ActivityUserVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.activity.user.contract.ActivityUserContract;

import java.lang.reflect.Type;
import java.util.List;

public class ActivityUserPresenter extends BasePresenter<ActivityUserContract.View, BaseModel> implements ActivityUserContract.Presenter {
    public ActivityUserPresenter(ActivityUserContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void requestActivityUserData(String id) {
        String url = "/api/v1/activities/{params}/users";
        // The activity id fills the {params} slot, so id "42" gives /api/v1/activities/42/users.
        // The id must not be null, because String.replace throws on a null replacement.
        url = url.replace("{params}", id);
        Type typeToken = new TypeToken<List<ActivityUserVo>>() {
        }.getType();
        mModel.doGetArray(url, null, null, typeToken, new RequestCallback<List<ActivityUserVo>>() {

            @Override
            public void onSuccess(List<ActivityUserVo> data) {
                // The list is passed on as received, with no null or empty check here, so the view
                // has to handle both.
                mView.updateActivityUserView(data);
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
