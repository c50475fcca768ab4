/*
 * Loads the signed-in user's membership status and creates payment orders over HTTP, then routes
 * each result to the view. The page type set through setPageType picks which status endpoint is
 * queried, so it must be set before getMemberStatus. Order creation hands the returned order
 * string to the Alipay or WeChat pay client, chosen by pay type. The fragment later learns the
 * payment outcome through events and asks for status again.
 */
package com.minenix.book.module.member.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.minenix.book.alipayapi.AlipayAPI;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MemberInfoVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.member.contract.MemberContract;
import com.minenix.book.util.UserUtils;
import com.minenix.book.wxapi.WXPayApi;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemberPresenter extends BasePresenter<MemberContract.View, BaseModel> implements MemberContract.Presenter {
    /**
     * 0 selects the book-VIP status endpoint and any other value the general VIP one; it stays 0
     * until setPageType is called.
     */
    private int mPageType;

    public MemberPresenter(MemberContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getMemberStatus(final boolean hasPay) {

        // An empty or absent token skips the request entirely and only asks the view to show its
        // login prompt.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            mView.showNeedLoginStatus();
            return;
        }

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());

        String requestUrl = null;
        if (mPageType == 0) {
            requestUrl = "/api/v1/user/book_vip_status";
        } else {
            requestUrl = "/api/v1/user/vip_status";
        }

        mModel.doGet(requestUrl, null,
                requestParams,
                MemberInfoVo.class, new RequestCallback<MemberInfoVo>() {
                    @Override
                    public void onSuccess(MemberInfoVo data) {

                        if (data != null) {
                            mView.updateMemberView(data);
                        } else {
                            mView.showErrorView("当前网络不稳定，请下拉刷新");
                        }

                        // hasPay is true only after a completed payment; the coupon dialog then
                        // follows whether the refresh succeeded or failed.
                        if (hasPay) {
                            mView.showCouponDialog();
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        mView.showErrorView(errorMessage);

                        if (hasPay) {
                            mView.showCouponDialog();
                        }

                    }
                });
    }

    @Override
    public void order(final String productId, final String token, final int payType) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("product_id", productId);
        requestParams.put("token", token);

        String requestUrl = null;
        // payType 0 means Alipay and anything else WeChat; the same value picks the client that
        // receives the order string below.
        if (payType == 0) {
            requestUrl = "/api/v1/pay/ali_order/create";
        } else {
            requestUrl = "/api/v1/pay/wechat_order/create";
        }

        mModel.doPost(requestUrl, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String orderResult) {
                if (!TextUtils.isEmpty(orderResult)) {

                    if (payType == 0) {
                        // The view's context must be an Activity, since the Alipay client is
                        // launched from it.
                        AlipayAPI.alipay((Activity) mView.getContext(), orderResult);
                    } else {
                        WXPayApi.callWXPay(orderResult);
                    }

                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void setPageType(int pageType) {
        mPageType = pageType;
    }
}
