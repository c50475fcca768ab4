/*
 * Builds an order request, posts it through the model, and hands the server's reply to the SDK for
 * the chosen payment channel. order fills one parameter map and picks one of three private
 * fetchers by pay type. The Alipay and WeChat paths pass the returned order string straight to
 * their SDK. The Huawei path turns a parsed response into a PayReq and waits for the SDK's result
 * code. Request errors on every path reach the view through showErrorView.
 */
package com.minenix.book.module.payselect.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.android.hms.agent.HMSAgenta;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.minenix.book.alipayapi.AlipayAPI;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.HuaWeiOrderInfoVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.payselect.view.IPaySelectView;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.SystemUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.wxapi.WXPayApi;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaySelectPresenter extends BasePresenter<IPaySelectView, BaseModel> implements IPaySelectPresenter {
    public PaySelectPresenter(IPaySelectView view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void order(String product_id, String token, int PAY_TYPE, String user_coupon_id) {
        // A LinkedHashMap keeps keys in insertion order, so the posted parameters keep this order;
        // api_token comes from stored user data, while the caller's token is sent separately under
        // "token".
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("api_token", UserUtils.readUserToken());
        mParams.put("product_id", product_id);
        mParams.put("user_coupon_id", user_coupon_id);
        mParams.put("token", token);
        mParams.put("link_id", SystemUtils.getLinkId(mView.getContext(), "GROWINGIO_CHANNEL_VALUE"));
        // 0: Alipay, 1: WeChat Pay, 2: Huawei Pay
        if (PAY_TYPE == 0) {
            // Only the values 0, 1 and 2 start a request; any other PAY_TYPE returns without
            // posting anything or notifying the view.
            getAlipayOrderInfo("/api/v1/pay/ali_order/create", mParams);
        } else if (PAY_TYPE == 1) {
            getWeixinOrderInfo("/api/v1/pay/wechat_order/create", mParams);
        } else if (PAY_TYPE == 2) {
            getHuaWeiOrderInfo("/api/v1/pay/huawei_order/create", mParams);
        }
    }

    /**
     * Stores whether the raw response contains productId as a substring, so a response containing
     * "p12" yields true for productId "p1"; a request error stores false.
     */
    private void getActivityCode(String url, Map<String, String> params, final String productId) {
        mModel.doPost(url, null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SpUtils.putBoolean(mView.getContext(), SpUtils.PAY_WIN_PRISE, s.contains(productId));
            }

            @Override
            public void onError(String msg) {
                SpUtils.putBoolean(mView.getContext(), SpUtils.PAY_WIN_PRISE, false);
            }
        });
    }

    /**
     * The payment outcome arrives later, asynchronously, in the PayHandler.
     */
    private void getHuaWeiOrderInfo(String url, Map<String, String> params) {
        mModel.doPost(url, null, params, HuaWeiOrderInfoVo.class, new RequestCallback<HuaWeiOrderInfoVo>() {
            @Override
            public void onSuccess(HuaWeiOrderInfoVo s) {
                IPaySelectView gioTrackView = mView;
                // Tracking fires as soon as the order is returned, before the user pays, so it
                // counts created orders, not completed ones.
                gioTrackView.gioTrackCreateOrder();
                PayReq payReq = createPayReq(s);
                HMSAgenta.Pay.pay(payReq, new PayHandler() {
                    @Override
                    public void onResult(int retCode, PayResultInfo payInfo) {
                        LogUtils.i("retCode" + retCode);
                        // Success needs both a zero code and a non-null payInfo; a zero code with
                        // null payInfo is reported as "支付失败" (payment failed), the same as codes
                        // -1005, 30002, 30005 and every other code.
                        if (retCode == 0 && payInfo != null) {
                            mView.huaweiPaySuccess();
                        } else if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
                            mView.showErrorView("支付失败");
                            mView.huaweiCancelOrFailed();
                        } else {
                            mView.showErrorView("支付失败");
                            mView.huaweiCancelOrFailed();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                mView.showErrorView(msg);
            }
        });
    }

    /**
     * Copies eleven fields one-to-one, sign included, so the SDK receives exactly what the server
     * prepared; nothing is computed or checked here.
     */
    private PayReq createPayReq(HuaWeiOrderInfoVo huaWeiOrderInfo) {
        PayReq payReq = new PayReq();
        payReq.productName = huaWeiOrderInfo.getProductName();
        payReq.productDesc = huaWeiOrderInfo.getProductDesc();
        payReq.merchantId = huaWeiOrderInfo.getMerchantId();
        payReq.applicationID = huaWeiOrderInfo.getApplicationID();
        payReq.amount = huaWeiOrderInfo.getAmount();
        payReq.requestId = huaWeiOrderInfo.getRequestId();
        payReq.sdkChannel = huaWeiOrderInfo.getSdkChannel();
        payReq.url = huaWeiOrderInfo.getUrl();
        payReq.merchantName = huaWeiOrderInfo.getMerchantName();
        payReq.serviceCatalog = huaWeiOrderInfo.getServiceCatalog();
        payReq.sign = huaWeiOrderInfo.getSign();
        return payReq;
    }

    /**
     * An empty or null reply shows the unstable-network message and skips both the SDK call and
     * tracking.
     */
    private void getWeixinOrderInfo(String url, Map<String, String> params) {
        mModel.doPost(url, null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    WXPayApi.callWXPay(s);
                    IPaySelectView mIPaySelectView = mView;
                    mIPaySelectView.gioTrackCreateOrder();
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String msg) {
                mView.showErrorView(msg);
            }
        });
    }

    /**
     * The view's context is cast to Activity, so a non-empty reply throws ClassCastException
     * unless the view is backed by an Activity.
     */
    private void getAlipayOrderInfo(String url, Map<String, String> params) {
        mModel.doPost(url, null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    AlipayAPI.alipay((Activity) mView.getContext(), s);
                    IPaySelectView mIPaySelectView = mView;
                    mIPaySelectView.gioTrackCreateOrder();
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String msg) {
                mView.showErrorView(msg);
            }
        });
    }
}
