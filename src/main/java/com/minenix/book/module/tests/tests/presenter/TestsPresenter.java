/*
 * Runs question-by-question test taking: it loads the starting question, posts each answer and
 * receives the one that follows, and can fetch an earlier question again. Each question received
 * is passed to the view and recorded in mAnsweredData under its serial number, so fetching one
 * again replaces its entry. Every request carries the user's api_token, and any error goes to the
 * view's error display.
 */
package com.minenix.book.module.tests.tests.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TestsDataVo;
import com.minenix.book.entity.TestsNextDataVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.tests.contract.TestsContract;
import com.minenix.book.util.UserUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TestsPresenter extends BasePresenter<TestsContract.View, BaseModel> implements TestsContract.Presenter {

    /**
     * Shared by all three callbacks; getAnsweredData returns this same live map, so callers see
     * later updates.
     */
    private HashMap<Integer,TestsDataVo> mAnsweredData;

    public TestsPresenter(TestsContract.View view, BaseModel model) {
        super(view, model);
        mAnsweredData = new HashMap<>();
    }

    @Override
    public void getTestsDataItemData(String testsId, String joinId) {
        // With testsId "3" and joinId "9" the path becomes api/v1/tests/3/start/9.
        String url = "api/v1/tests/{params1}/start/{params2}";
        url = url.replace("{params1}", testsId)
                .replace("{params2}",joinId);
        Map<String,String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet(url, null,requestParams, TestsDataVo.class, new RequestCallback<TestsDataVo>() {
            @Override
            public void onSuccess(TestsDataVo data) {
                // false tells the view this is a forward load, not a step back.
                mView.bindTestsData(data,false);
                mAnsweredData.put(data.getSerialNumber(),data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void postAnswer(String testsId, String joindId, String id, String answerId) {
        // id selects the question answered, so testsId "3" and id "12" give
        // /api/v1/tests/3/questions/12; join and answer ids travel as parameters.
        String url = "/api/v1/tests/{params1}/questions/{params2}";
        url = url.replace("{params1}", testsId)
                .replace("{params2}", id);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("join_id", joindId);
        requestParams.put("answer_id", answerId);
        mModel.doPost(url, null, requestParams , TestsNextDataVo.class, new RequestCallback<TestsNextDataVo>() {
            @Override
            public void onSuccess(TestsNextDataVo data) {
                // The view is notified even when next is null, but only a non-null next is
                // recorded in the map.
                mView.bindNextTestsData(data.getNext());
                if (null != data.getNext()) {
                    mAnsweredData.put(data.getNext().getSerialNumber(), data.getNext());
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public HashMap<Integer, TestsDataVo> getAnsweredData() {
        return mAnsweredData;
    }

    @Override
    public void requestPreTestsData(String testsId, String joinId, String preId) {
        // Same path as postAnswer, but read with GET for preId and sent without an answer_id.
        String url = "/api/v1/tests/{params1}/questions/{params2}";
        url = url.replace("{params1}", testsId)
                .replace("{params2}", preId);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("join_id", joinId);
        mModel.doGet(url, null, requestParams, TestsDataVo.class, new RequestCallback<TestsDataVo>() {
            @Override
            public void onSuccess(TestsDataVo data) {
                // true marks the question as one reached by stepping back.
                mView.bindTestsData(data, true);
                mAnsweredData.put(data.getSerialNumber(), data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

}
