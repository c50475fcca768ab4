/*
 * Fetches the user's share earnings as a JSON list and shows either that list or an empty state.
 * Request failures go to showErrorView.
 */
package com.minenix.book.module.cash.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MyCommissionVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.MyCommissionContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyCommissionPresenter extends BasePresenter<MyCommissionContract.View, BaseModel> implements MyCommissionContract.Presenter {
    public MyCommissionPresenter(MyCommissionContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getShareEarning() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());

        // doGetArray is given a TypeToken so the element type MyCommissionVo survives generic
        // erasure and the model can build a typed List.
        mModel.doGetArray(
                "/api/v1/share/earnings",
                null,
                map, new TypeToken<List<MyCommissionVo>>() {
                }.getType(),
                new RequestCallback<List<MyCommissionVo>>() {
                    @Override
                    public void onSuccess(List<MyCommissionVo> myCommissionVoList) {
                        // A null list and an empty list are treated alike and both show the empty
                        // view, so updateMyCommissionView only ever receives a non-empty list.
                        if (myCommissionVoList == null || myCommissionVoList.isEmpty()) {
                            mView.showEmptyView();
                        } else {
                            mView.updateMyCommissionView(myCommissionVoList);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showErrorView(errorMsg);
                    }
                }
        );
    }
}
