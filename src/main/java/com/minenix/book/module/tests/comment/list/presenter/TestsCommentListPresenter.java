/*
 * Fetches the comment list for one test and hands it to the view. getCommentListData puts the test
 * id into the evaluations URL and asks the model for a JSON array. It then forwards either the
 * parsed list to bindCommentListData or the error text to showErrorView.
 */
package com.minenix.book.module.tests.comment.list.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TestsCommentVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.comment.list.contract.TestsCommentListContract;

import java.util.List;

public class TestsCommentListPresenter extends BasePresenter<TestsCommentListContract.View, BaseModel>
        implements TestsCommentListContract.Presenter {

    public TestsCommentListPresenter(TestsCommentListContract.View v, BaseModel model) {
        super(v, model);
    }

    @Override
    public void getCommentListData(String testsId) {
        String url = "/api/v1/tests/{params}/evaluations";
        // For example, testsId "7" gives /api/v1/tests/7/evaluations.
        url = url.replace("{params}", testsId);
        // The anonymous TypeToken subclass carries the full generic type List<TestsCommentVo>,
        // which a plain class literal cannot express.
        mModel.doGetArray(url, null, null, new TypeToken<List<TestsCommentVo>>() {
        }.getType(), new RequestCallback<List<TestsCommentVo>>() {
            @Override
            public void onSuccess(List<TestsCommentVo> data) {
                // The list is forwarded as received, with no null or empty check.
                mView.bindCommentListData(data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
