/*
 * Loads the tests screen data over HTTP through the model and pushes each result to the view. The
 * header object from getTestsData is kept so that changeNewList can replace its new-tests list and
 * send it again, so changeNewList has no visible effect until that first load has succeeded. The
 * paged list lives in mData. getTestsListData replaces it with the first page, and
 * getNextTestsListData appends the next page using the current size as offset, so a first-page
 * call should come before next-page calls. Each error goes to the view's error display.
 */
package com.minenix.book.module.tests.main.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MainTestsVo;
import com.minenix.book.entity.TestsMainVo;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.main.contract.TestMainContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestMainPresenter extends BasePresenter<TestMainContract.View, BaseModel> implements TestMainContract.Presenter {
    /**
     * Last header data received. It stays null until getTestsData succeeds, and changeNewList
     * changes it in place.
     */
    private MainTestsVo mMainTestsData;
    private List<TestsVo> mData = new ArrayList<>();

    public TestMainPresenter(TestMainContract.View v, BaseModel m) {
        super(v, m);
    }

    @Override
    public void getTestsData() {
        String url = "/api/v1/tests";
        mModel.doGet(url, null, null, MainTestsVo.class, new RequestCallback<MainTestsVo>() {
            @Override
            public void onSuccess(MainTestsVo data) {
                mMainTestsData = data;
                if (mMainTestsData != null) {
                    mView.updateTestsData(mMainTestsData);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });

    }

    @Override
    public void changeNewList() {
        String url = "/api/v1/tests/rand";
        mModel.doGetArray(url, null, null, new TypeToken<List<TestsVo>>() {
        }.getType(), new RequestCallback<List<TestsVo>>() {
            @Override
            public void onSuccess(List<TestsVo> data) {
                if (data != null && mMainTestsData != null) {
                    mMainTestsData.setNewTestList(data);
                    mView.updateTestsData(mMainTestsData);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getTestsListData(String sort) {
        // The sort value becomes the tab query parameter, while limit and offset go in the params
        // map, so the first page always asks for 5 rows from offset 0.
        String url = "/api/v1/tests/list?tab=" + sort;
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("limit", "5");
        requestParams.put("offset", "0");
        mModel.doGet(url, null, requestParams, TestsMainVo.class, new RequestCallback<TestsMainVo>() {
            @Override
            public void onSuccess(TestsMainVo testsMainVo) {
                mData = testsMainVo.getRows();
                mView.updateTestsListData(mData);
                // More pages remain while the rows held are fewer than the server total; for
                // example, 5 held of 12 gives true.
                mView.loadMoreFinished(mData.size() < testsMainVo.getTotal());
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getNextTestsListData(String sort) {
        String url = "/api/v1/tests/list?tab=" + sort;
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("limit", "5");
        // Offset equals the rows already held; for example, after two pages of 5 the next request
        // starts at offset 10.
        requestParams.put("offset", String.valueOf(mData.size()));
        mModel.doGet(url, null, requestParams, TestsMainVo.class, new RequestCallback<TestsMainVo>() {
            @Override
            public void onSuccess(TestsMainVo testsMainVo) {
                // Rows are appended to the list already held, and the whole grown list is sent to
                // the view again.
                mData.addAll(testsMainVo.getRows());
                mView.updateTestsListData(mData);
                mView.loadMoreFinished(mData.size() < testsMainVo.getTotal());
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
