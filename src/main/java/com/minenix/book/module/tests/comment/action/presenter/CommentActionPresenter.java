/*
 * Posts a test evaluation: comment builds the URL from the test id and a form of the user token,
 * three scores, text and anonymity flag, sends it through the model as a POST, and reports success
 * or the error message back to the view.
 */
package com.minenix.book.module.tests.comment.action.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.comment.action.contract.CommentActionContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommentActionPresenter extends BasePresenter<CommentActionContract.View, BaseModel> implements CommentActionContract.Presenter {
    public CommentActionPresenter(CommentActionContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void comment(String testsId, int accurateScore, int practicalScore, int understandableScore, String comment, int isAnonymous) {
        // Puts the id into the path, so test 42 posts to /api/v1/tests/42/evaluations.
        String url = "/api/v1/tests/{params}/evaluations".replace("{params}", testsId);
        // LinkedHashMap keeps the fields in the order they are put.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("accurate_score", String.valueOf(accurateScore));
        requestParams.put("practical_score", String.valueOf(practicalScore));
        requestParams.put("understandable_score", String.valueOf(understandableScore));
        requestParams.put("comment", comment);
        requestParams.put("is_anonymous", String.valueOf(isAnonymous));
        // The response body is not inspected; any success callback counts as a posted comment.
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String baseEntity) {
                mView.commentSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
