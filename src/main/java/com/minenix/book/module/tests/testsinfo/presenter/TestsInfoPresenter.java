/*
 * Loads summary information for one test and hands it to the view. getTestsInfo sends a GET
 * carrying the user's api_token and the join id. On success it passes the result to
 * bindTestsInfoData, and on failure it shows the error message. Nothing is cached, so each call
 * makes a fresh request.
 */
package com.minenix.book.module.tests.testsinfo.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TestsInfoVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.testsinfo.contract.TestsInfoContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class TestsInfoPresenter extends BasePresenter<TestsInfoContract.View, BaseModel> implements TestsInfoContract.Presenter{

    public TestsInfoPresenter(TestsInfoContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getTestsInfo(String testsId, String joinId) {
        String url = "api/v1/tests/{params}/info";
        // With testsId "5" the path becomes api/v1/tests/5/info.
        url = url.replace("{params}",testsId);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // joinId goes as a parameter, not in the path.
        requestParams.put("join_id",joinId);
        mModel.doGet(url, null, requestParams, TestsInfoVo.class, new RequestCallback<TestsInfoVo>() {
            @Override
            public void onSuccess(TestsInfoVo data) {
                mView.bindTestsInfoData(data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
