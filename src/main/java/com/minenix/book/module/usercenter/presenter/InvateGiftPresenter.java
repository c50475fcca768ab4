/*
 * Presenter for the invite screen that builds parameters around the stored api_token, calls the
 * invite and share endpoints through the shared model, and routes each result to the view. The two
 * fetch methods do nothing when the stored token is empty, while claiming membership and reporting
 * a share always send the request. Fetch failures go to showErrorCode and a failed claim goes to
 * showErrorView. The share report only logs its outcome, so the screen never reacts to it.
 */
package com.minenix.book.module.usercenter.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CommonSingleVo;
import com.minenix.book.entity.ShareDataVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.usercenter.contract.InvateGiftContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InvateGiftPresenter extends BasePresenter<InvateGiftContract.View, BaseModel> implements InvateGiftContract.Presenter {

    public InvateGiftPresenter(InvateGiftContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    /**
     * 邀请二维码，未登录时不请求
     */
    @Override
    public void getInvateData() {
        Map<String, String> params = new LinkedHashMap<>();
        // An empty token skips the request entirely, so the view gets neither data nor an error.
        if (!UserUtils.readUserToken().isEmpty()) {
            params.put("api_token", UserUtils.readUserToken());
            mModel.doGet("/api/v1/user/invite/code", null, params, CommonSingleVo.class, new RequestCallback<CommonSingleVo>() {
                @Override
                public void onSuccess(CommonSingleVo data) {
                    mView.update(data);
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showErrorCode(errorMessage);
                }
            });
        }
    }

    /**
     * 已邀请的好友，未登录时不请求
     */
    @Override
    public void getShareData() {
        Map<String, String> params = new LinkedHashMap<>();
        if (!UserUtils.readUserToken().isEmpty()) {
            params.put("api_token", UserUtils.readUserToken());
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so the
            // model receives the full List<ShareDataVo.ListBean> type rather than a raw List.
            mModel.doGetArray("/api/v1/user/invite/list", null, params, new TypeToken<List<ShareDataVo.ListBean>>() {
            }.getType(), new RequestCallback<List<ShareDataVo.ListBean>>() {
                @Override
                public void onSuccess(List<ShareDataVo.ListBean> data) {
                    mView.updateShareData(data);
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showErrorCode(errorMessage);
                }
            });
        }
    }

    /**
     * 邀请满 5 位好友后领取会员，成功时返回提示语
     */
    @Override
    public void receiveVip() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        // Unlike the fetches, this posts even with an empty token, and it reports failure through
        // showErrorView rather than showErrorCode.
        mModel.doPost("/api/v1/user/invite/receive", null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String message) {
                mView.receiverSuccess(message);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void shareSuccess() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        params.put("type", "invite");
        // Reports an invite share with type set to invite; both outcomes are only logged, so
        // callers get no feedback.
        mModel.doPost("/api/v1/share/add", null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.i(info);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }
}
