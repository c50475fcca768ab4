/*
 * Fetches a test's share data from the server and caches it for later reads. requestShareData
 * sends a GET carrying the user's api_token, stores a successful response in mData and sends
 * failures to the view's error display.
 */
package com.minenix.book.module.tests.report.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.report.contract.TestsReportContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class TestsReportPresenter extends BasePresenter<TestsReportContract.View, BaseModel> implements TestsReportContract.Presenter{
    private ShareInfo mData;

    public TestsReportPresenter(TestsReportContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void requestShareData(String testsId) {
        String url = "/api/v1/tests/{params1}/share";
        // Fills the single placeholder, so a testsId of "7" gives /api/v1/tests/7/share.
        url = url.replace("{params1}",testsId);
        Map<String,String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token",UserUtils.readUserToken());
        mModel.doGet(url, null, requestParams, ShareInfo.class, new RequestCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo data) {
                mData = data;
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public ShareInfo getShareInfo() {
        // Stays null until a response has arrived; each later success replaces the cached value.
        return mData;
    }
}
