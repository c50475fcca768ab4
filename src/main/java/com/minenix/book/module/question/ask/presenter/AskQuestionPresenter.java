/*
 * Drives the ask-question screen: each method sends one request through the shared model with the
 * stored user token and routes the result to the view. requestQuestionTabs stores the question
 * types in mTypes and sends the prices to the view, and publishQuestion does nothing until that
 * list is non-empty. A post then ends at the view for an update or for payType -1; otherwise it
 * continues into order, which builds the payment path and hands the returned payment string to the
 * matching pay API.
 */
package com.minenix.book.module.question.ask.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.minenix.book.alipayapi.AlipayAPI;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionTypeDataVo;
import com.minenix.book.entity.QuestionTypeVo;
import com.minenix.book.entity.QuestionVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.ask.contract.AskQuestionContract;
import com.minenix.book.util.UserUtils;
import com.minenix.book.wxapi.WXPayApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AskQuestionPresenter extends BasePresenter<AskQuestionContract.View, BaseModel> implements AskQuestionContract.Presenter {
    /**
     * Set by requestQuestionTabs; publishQuestion returns early while it is null or empty.
     */
    private List<QuestionTypeVo> mTypes;
    private QuestionItemVo mData;

    public AskQuestionPresenter(AskQuestionContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void requestQuestionTabs() {
        String url = "/api/v1/questions/ask";
        Map<String, String> requestParams = new LinkedHashMap<>();
        String token = UserUtils.readUserToken();
        requestParams.put("api_token", token);
        mModel.doGet(url, null, requestParams  , QuestionTypeDataVo.class, new RequestCallback<QuestionTypeDataVo>() {
            /**
             * 请求数据成功时回调
             *
             * @param data 数据
             */
            @Override
            public void onSuccess(QuestionTypeDataVo data) {
                // A null body shows the unstable-network error instead of reading types and
                // prices.
                if (data == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    return;
                }
                mTypes = data.getTypes();
                mView.updateProcess(data.getPrices());
            }

            /**
             * 请求数据失败时回调
             *
             * @param errorMessage 响应体错误消息
             */
            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void requestQuestionDetail(String questionId) {
        String url = "/api/v1/questions/{params1}";
        // An empty id sends nothing and leaves the view without any callback.
        if (TextUtils.isEmpty(questionId)) {
            return;
        } else {
            // For id 42 the path becomes /api/v1/questions/42.
            url = url.replace("{params1}", questionId);
        }

        Map<String, String> requestParams = new LinkedHashMap<>();
        String token = UserUtils.readUserToken();
        requestParams.put("api_token", token);

        mModel.doGet(url, null, requestParams, QuestionItemVo.class,new RequestCallback<QuestionItemVo>() {
            @Override
            public void onSuccess(QuestionItemVo questionItemVo) {
                if (questionItemVo == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    return;
                }
                mData = questionItemVo;
                mView.updateShow(mData);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void publishQuestion(final String content, final int anonymous, final int payType, final String couponId, final String questionId, final boolean isUpdate) {
        // Returns with no request and no view callback when the types have not been loaded yet.
        if (mTypes == null || mTypes.isEmpty()) return;
        String url = "/api/v1/questions/ask";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("is_anonymous", String.valueOf(anonymous));
        requestParams.put("content", content);
        // The id is sent only when one is given, so a new question posts just anonymity, content
        // and token.
        if (!TextUtils.isEmpty(questionId)){
            requestParams.put("id", questionId);
        }
        String token = UserUtils.readUserToken();
        requestParams.put("api_token", token);
        mModel.doPost(url, null, requestParams, QuestionVo.class, new RequestCallback<QuestionVo>() {
            @Override
            public void onSuccess(QuestionVo questionVo) {
                // An update ends in freeAskSuccess whatever payType is. A new question with
                // payType -1 goes to postSuccess with the returned id and coupon, and any other
                // payType chains into order with that id.
                if (isUpdate) {
                    mView.freeAskSuccess();
                } else {
                    if (payType == -1) {
                        mView.postSuccess(questionVo.getQuestionId(), couponId);
                    } else {
                        order(questionVo.getQuestionId(), payType, couponId);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void order(final String id, final int payType, String couponId) {
        String url = "/api/v1/questions/pay/{params1}/{params2}";
        String platform;
        // 0 maps to "ali" and 1 to "wechat"; any other value returns before a request, so a pay
        // type of 5 sends nothing and gets no callback.
        switch (payType) {
            case 0:
                platform = "ali";
                break;
            case 1:
                platform = "wechat";
                break;
            default:
                return;
        }
        // For id 42 and payType 1 the path is /api/v1/questions/pay/42/wechat; id and platform are
        // also repeated in the form body.
        url = url.replace("{params1}", id);
        url = url.replace("{params2}", platform);

        Map<String, String> requestParams = new LinkedHashMap<>();
        String token = UserUtils.readUserToken();
        requestParams.put("api_token", token);
        requestParams.put("id", id);
        requestParams.put("platform", platform);

        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // An empty reply shows the unstable-network error. Otherwise payType 0 passes the
                // string to AlipayAPI with the view's context cast to an Activity, and the else
                // branch can only be payType 1, since order returned early for other values.
                if (!TextUtils.isEmpty(s)) {
                    if (payType == 0) {
                        AlipayAPI.alipay((Activity) mView.getContext(), s);
                    } else {
                        WXPayApi.callWXPay(s);
                    }
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The error text is parsed as JSON: error_code "206" is reported as freeAskSuccess
                // and other codes show the raw text. Text that is not JSON or lacks error_code
                // lands in the catch and is shown too.
                try {
                    JSONObject jsonObject = new JSONObject(errorMessage);
                    String errorCode = jsonObject.getString("error_code");
                    if (TextUtils.equals(errorCode, "206")) {
                        mView.freeAskSuccess();
                    } else {
                        mView.showErrorView(errorMessage);
                    }
                } catch (Exception e) {
                    mView.showErrorView(errorMessage);
                    e.printStackTrace();
                }
            }
        });



    }
}
