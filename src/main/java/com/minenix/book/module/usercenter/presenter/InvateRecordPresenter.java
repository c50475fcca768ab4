/*
 * Presenter that loads the invite record list with the stored api_token. It hands the parsed list
 * to the view's update, or the error message to showErrorView.
 */
package com.minenix.book.module.usercenter.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.InvateRecordVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.usercenter.contract.InvateRecordContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InvateRecordPresenter extends BasePresenter<InvateRecordContract.View, BaseModel> implements InvateRecordContract.Presenter {

    public InvateRecordPresenter(InvateRecordContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getInvateData() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        // The TypeToken subclass preserves the List<InvateRecordVo> element type, so the model can
        // return typed records instead of a raw list.
        mModel.doGetArray("/api/v1/user/invite/records", null, params, new TypeToken<List<InvateRecordVo>>() {
        }.getType(), new RequestCallback<List<InvateRecordVo>>() {
            @Override
            public void onSuccess(List<InvateRecordVo> data) {
                // The list is passed on as received, with no null or empty check here, so the view
                // must handle both cases.
                mView.update(data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
