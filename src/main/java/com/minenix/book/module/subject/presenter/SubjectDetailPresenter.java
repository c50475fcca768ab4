/*
 * Presenter for one topic's detail screen, which keeps the topic id it was built with and uses the
 * model for three requests. getTopicsDetail fetches the topic and hands it to the view or shows an
 * error. updateCollectionStatus posts a collection action and announces success on the default
 * EventBus. shareSuccess reports a share token and only logs the reply. Every request carries the
 * user token read at call time, and the LinkedHashMap keeps parameters in insertion order.
 */
package com.minenix.book.module.subject.presenter;

import android.text.TextUtils;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TopicDetailVo;
import com.minenix.book.event.CollectionEvent;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.subject.contract.SubjectContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubjectDetailPresenter extends BasePresenter<SubjectContract.View, BaseModel> implements SubjectContract.Presenter {
    private String mTopicId;

    public SubjectDetailPresenter(SubjectContract.View view, BaseModel baseModel, String topicId) {
        super(view, baseModel);
        this.mTopicId = topicId;
    }

    @Override
    public void getTopicsDetail() {
        // An empty or null id shows the error view without making any request.
        if (TextUtils.isEmpty(mTopicId)) {
            mView.showErrorView("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0");
        } else {
            String apiTopicsListUrl = "/api/v1/topics/{params}/detail";
            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());
            // The placeholder is replaced by the topic id, so id 42 gives
            // /api/v1/topics/42/detail.
            apiTopicsListUrl = apiTopicsListUrl.replace("{params}", this.mTopicId);
            mModel.doGet(apiTopicsListUrl, null, requestParams, TopicDetailVo.class, new RequestCallback<TopicDetailVo>() {
                @Override
                public void onSuccess(TopicDetailVo topicDetailVo) {
                    // A successful reply without a body is treated like a failed load and shows
                    // the same fixed error message.
                    if (topicDetailVo != null) {
                        mView.updateSubjectDetailView(topicDetailVo);
                    } else {
                        mView.showErrorView("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0");
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showErrorView(errorMessage);
                }
            });
        }
    }

    @Override
    public void updateCollectionStatus(String action) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("id", mTopicId);
        requestParams.put("action", action);

        mModel.doPost("/api/v1/user/collections/topics/update", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Other screens learn of the change through this event; a failed update is ignored
                // and posts nothing.
                EventBus.getDefault().post(new CollectionEvent(1));
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void shareSuccess(String shareToken) {
        // The outcome only reaches the log, so a failed report is neither retried nor shown to the
        // user.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("share_token", shareToken);
        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doPost("/api/v1/share/add", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(s);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }
}
