/*
 * Fetches a list of tests through the shared model and hands it to the view. getTestsList parses a
 * TestsMainVo and passes on its rows. getMyCollectTests sends the stored user token as api_token
 * and parses a bare JSON array. Both report failures through the view's showErrorView, so a view
 * must stop its refresh spinner in both callbacks.
 */
package com.minenix.book.module.tests.list.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TestsMainVo;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.list.contract.TestsListContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestsListPresenter extends BasePresenter<TestsListContract.View,BaseModel> implements TestsListContract.Presenter {

  public TestsListPresenter(TestsListContract.View view, BaseModel model) {
    super(view, model);
  }

  @Override
  public void getTestsList() {
    mModel.doGet("/api/v1/tests/list", null, null, TestsMainVo.class, new RequestCallback<TestsMainVo>() {
      @Override
      public void onSuccess(TestsMainVo activityList) {
        mView.updateTestsData(activityList.getRows());
      }

      @Override
      public void onError(String error) {
        mView.showErrorView(error);
      }
    });
  }

  @Override
  public void getMyCollectTests() {
    Map<String,String> requestParams = new LinkedHashMap<>();
    // The token is read again on every call, so each refresh sends whatever token is stored at
    // that moment.
    requestParams.put("api_token", UserUtils.readUserToken());

    // The TypeToken keeps the List<TestsVo> element type at runtime, which Gson needs in order to
    // build TestsVo items instead of generic maps.
    mModel.doGetArray("/api/v1/user/collections/tests", null, requestParams, new TypeToken<List<TestsVo>>(){}.getType(), new RequestCallback<List<TestsVo>>() {
      @Override
      public void onSuccess(List<TestsVo> activityList) {
        mView.updateTestsData(activityList);
      }

      @Override
      public void onError(String error) {
        mView.showErrorView(error);
      }
    });
  }
}
