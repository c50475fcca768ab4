/*
 * Fetches the user's withdrawal history as a typed list and shows it, or an empty state when there
 * are no records. Request failures go to showErrorView.
 */
package com.minenix.book.module.cash.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.WithDrawHistoryVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.WithDrawHistoryContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WithDrawHistoryPresenter extends BasePresenter<WithDrawHistoryContract.View, BaseModel> implements WithDrawHistoryContract.Presenter {
    public WithDrawHistoryPresenter(WithDrawHistoryContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getWithDrawHistoryList() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());

        // The anonymous TypeToken subclass keeps List<WithDrawHistoryVo> available at runtime, so
        // doGetArray can parse each element as that type.
        mModel.doGetArray(
                "/api/v1/user/withdraw/list",
                null,
                map, new TypeToken<List<WithDrawHistoryVo>>() {
                }.getType(),
                new RequestCallback<List<WithDrawHistoryVo>>() {
                    @Override
                    public void onSuccess(List<WithDrawHistoryVo> withDrawHistoryVoList) {
                        // Null and empty lists both lead to showEmptyView, so
                        // updateWithDrawHistoryList is reached only with at least one record.
                        if (withDrawHistoryVoList == null || withDrawHistoryVoList.isEmpty()) {
                            mView.showEmptyView();
                        } else {
                            mView.updateWithDrawHistoryList(withDrawHistoryVoList);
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
