/*
 * Turns the screen's actions into HTTP calls through the model and returns the results to the
 * view. bindParams stores the question id, which publish uses for both the URL and the "id" field,
 * so it has to be bound first. getAnswerDetail fetches an existing answer and hands it to
 * updateShow. Both requests send the user's token, and both report errors through showErrorView.
 */
package com.minenix.book.module.question.answer.presenter;

import android.text.TextUtils;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.answer.contract.AnswerQuestionContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describe:回答问题 presenter
 */

public class AnswerQuestionPresenter extends BasePresenter<AnswerQuestionContract.View, BaseModel> implements
        AnswerQuestionContract.Presenter {

    /**
     * Set only by bindParams.
     */
    private String mQuestionId;

    public AnswerQuestionPresenter(AnswerQuestionContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void publish(String content, String isAnonymous, String selectedQuestion, String courseId, String videoType) {
        //发布问题答案接口
        String url = "/api/v1/questions/{params1}/answer";
        //替换占位符
        url = url.replace("{params1}", mQuestionId);

        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("id", mQuestionId);
        requestParams.put("is_anonymous", isAnonymous);
        requestParams.put("content", content);
        //选择了视频时附带视频参数
        if (!TextUtils.isEmpty(videoType) && !TextUtils.isEmpty(courseId)) {
            requestParams.put("video_id", courseId);
            requestParams.put("video_type", videoType);
            requestParams.put("video_name", selectedQuestion);
        }
        // The user's stored token is added last.
        requestParams.put("api_token", UserUtils.readUserToken());
        //发送请求
        mModel.doPost(url, null, requestParams, QuestionAnswerVo.class, new RequestCallback<QuestionAnswerVo>() {
            @Override
            public void onSuccess(QuestionAnswerVo questionAnswerVo) {
                // The response body is not used; the view is only told that posting succeeded.
                mView.postAnswerSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void bindParams(String mQuestionId) {
        this.mQuestionId = mQuestionId;
    }

    @Override
    public void getAnswerDetail(String questionId) {
        // 获取答案详情接口
        String url = "/api/v1/questions/answer/{params1}";
        //替换占位符
        url = url.replace("{params1}", questionId);

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        //发送请求
        mModel.doGet(url, null, requestParams, QuestionAnswerVo.class, new RequestCallback<QuestionAnswerVo>() {
            @Override
            public void onSuccess(QuestionAnswerVo questionAnswerVos) {
                // A null result is passed along as well, and updateShow ignores it.
                mView.updateShow(questionAnswerVos);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
