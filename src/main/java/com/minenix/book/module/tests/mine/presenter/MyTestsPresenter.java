/*
 * Fetches the user's joined tests as a JSON array and deletes one record, sending the stored user
 * token with each request. Both methods hand a callback to the model, which passes results back to
 * the contract view. A result goes to bindMyTestsData, showEmptyView or deleteSuccess, and any
 * error goes to showErrorView.
 */
package com.minenix.book.module.tests.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TestsMine;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.mine.contract.MyTestsContract;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyTestsPresenter extends BasePresenter<MyTestsContract.View, BaseModel> implements MyTestsContract.Presenter {
    public MyTestsPresenter(MyTestsContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getMyTestsData(int testsStatus) {
        String url = "/api/v1/tests/joined";

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // Status 1 adds tab=new and 2 adds tab=finished; any other value, such as the 0 used by
        // the third tab, sends no tab parameter.
        switch(testsStatus){
            case 1:
                requestParams.put("tab", "new");
                break;
            case 2:
                requestParams.put("tab", "finished");
                break;
        }
        // The anonymous TypeToken subclass keeps the generic List<TestsMine> type, so the model
        // can parse the array into entities.
        Type type = new TypeToken<List<TestsMine>>() {
        }.getType();
        Map<String, String> header = null;
        mModel.doGetArray(url, header, requestParams, type, new RequestCallback<List<TestsMine>>() {
            @Override
            public void onSuccess(List<TestsMine> data) {
                // A null or zero-length result is treated as empty rather than passed to the view.
                if(data == null || data.isEmpty()){
                    mView.showEmptyView();
                } else {
                    mView.bindMyTestsData(data);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void deleteTest(int testId) {
        String url = "api/v1/tests/del/report";
        Class<String> type = String.class;
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("id", String.valueOf(testId));
        Map<String, String> header = null;

        mModel.doPost(url, header, requestParams, type, new RequestCallback<String>() {
            @Override
            public void onSuccess(String testsDetailVo) {
                // The response body is ignored; the view only learns that the delete succeeded.
                mView.deleteSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
