/*
 * Drives the test detail screen: it loads a test's details with the user's token and keeps the
 * last result in mData, which later decides between collecting and cancelling a collect. order
 * picks one of three create-order endpoints by payType and hands the server's order data to the
 * matching payment client. Error bodies from those endpoints are read as JSON, and codes 204 and
 * 206 route the nested error_message to dealPayedTests or dealFreeTests, which can open the test
 * or a dialog. Results reach the screen only through the View callbacks.
 */
package com.minenix.book.module.tests.detail.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgenta;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.minenix.book.R;
import com.minenix.book.alipayapi.AlipayAPI;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CouponVo;
import com.minenix.book.entity.HuaWeiOrderInfoVo;
import com.minenix.book.entity.TestsDetailVo;
import com.minenix.book.entity.TestsErrorVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.tests.detail.contract.TestsDetailContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.wxapi.WXPayApi;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestsDetailPresenter extends BasePresenter<TestsDetailContract.View, BaseModel>
        implements TestsDetailContract.Presenter {
    /**
     * This is the last detail stored by getTestsDetailData or gotoTests, and a null body is stored
     * as null too. doCollectAction reads its has_collected flag, and the collect callbacks flip
     * that flag on this same object.
     */
    private TestsDetailVo mData;

    public TestsDetailPresenter(TestsDetailContract.View v, BaseModel model) {
        super(v, model);
    }

    @Override
    public void getTestsDetailData(String testId) {
        String url = "/api/v1/tests/" + testId;
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet(url, null, requestParams, TestsDetailVo.class, new RequestCallback<TestsDetailVo>() {
            @Override
            public void onSuccess(TestsDetailVo data) {
                mData = data;
                // A null body still overwrites mData, so doCollectAction does nothing until a
                // later load stores a non-null detail.
                if (data != null) {
                    mView.updateTestsDetailData(data);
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
    public void gotoTests(String testId) {
        // This fetches the detail again instead of reading mData, and refreshes the view with the
        // new copy before navigating.
        String url = "/api/v1/tests/" + testId;

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet(url, null, requestParams, TestsDetailVo.class, new RequestCallback<TestsDetailVo>() {
            @Override
            public void onSuccess(TestsDetailVo data) {
                mData = data;
                if (data != null) {
                    mView.updateTestsDetailData(data);

                    // The view only navigates when join_info is present, and an error leaves the
                    // screen unchanged.
                    if (data.getJoin_info() != null) {
                        mView.gotoTests(data.getJoin_info().getJoinId());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    @Override
    public void getCoupon(String testId) {
        String url = "/api/v1/coupon/product/{params1}/{params2}";
        // For example, testId "42" gives /api/v1/coupon/product/test/42.
        url = url.replace("{params1}", "test").replace("{params2}", testId);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet(url, null, requestParams, CouponVo.class, new RequestCallback<CouponVo>() {
            @Override
            public void onSuccess(CouponVo data) {
                mView.updateCouponData(data);
            }

            @Override
            public void onError(String errorMessage) {
                // An error reaches the view as updateCouponData(null), the same callback as
                // success, so the view has no separate error path here.
                mView.updateCouponData(null);
            }
        });
    }

    @Override
    public void order(String testsId, int payType, String couponId) {
        // All three payment routes share these params: the token, ignore=true and the coupon id as
        // given.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("ignore", "true");
        requestParams.put("user_coupon_id", couponId);

        // 0: 支付宝, 1: 微信, 2: 华为
        if (payType == 0) {
            String url = "/api/v1/tests/{params}/create_order/ali";
            url = url.replace("{params}", testsId);
            getAlipayOrderInfo(url, requestParams);
        } else if (payType == 1) {
            String url = "/api/v1/tests/{params}/create_order/wechat";
            url = url.replace("{params}", testsId);
            getWeixinOrderInfo(url, requestParams);
        } else if (payType == 2) {
            String url = "/api/v1/tests/{params}/huawei_order/create";
            url = url.replace("{params}", testsId);
            getHuaWeiOrderInfo(url, requestParams);
        }
    }

    /**
     * 获取华为的订单信息
     *
     * @param url 完成的原版的url
     */
    private void getHuaWeiOrderInfo(String url, Map<String, String> requestParams) {
        // The POST returns the order fields for a PayReq. createPayReq copies them, and
        // HMSAgenta.Pay.pay starts the payment and reports back through PayHandler.onResult.
        mModel.doPost(url, null, requestParams, HuaWeiOrderInfoVo.class, new RequestCallback<HuaWeiOrderInfoVo>() {
            @Override
            public void onSuccess(HuaWeiOrderInfoVo orderInfoVo) {
                PayReq payReq = createPayReq(orderInfoVo);
                HMSAgenta.Pay.pay(payReq, new PayHandler() {
                    @Override
                    public void onResult(int retCode, PayResultInfo payInfo) {
                        LogUtils.i("retCode" + retCode);
                        // Only retCode 0 with a non-null PayResultInfo counts as success. Every
                        // other code, listed or not, shows the same failure text.
                        if (retCode == 0 && payInfo != null) {
                            mView.huaweiPaySuccess();
                        } else if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
                            mView.showErrorView("支付失败");
                        } else {
                            mView.showErrorView("支付失败");
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                // errorMessage is read as a JSON object holding error_code and error_message. If
                // it is not JSON, the JSONException is only printed and the view is not told.
                try {
                    JSONObject jsonObject = new JSONObject(errorMessage);
                    int errorCode = jsonObject.optInt("error_code");
                    String data = jsonObject.optString("error_message");

                    // Code 204 passes error_message and payType 2 on to dealPayedTests, which
                    // forwards the payType to showErrorDialog. Code 206 first asks the view to
                    // reload, then lets dealFreeTests open the test. optInt gives 0 when
                    // error_code is missing, which falls to default and does nothing.
                    switch (errorCode) {
                        case 204:
                            dealPayedTests(data, 2);
                            break;
                        case 206:
                            mView.reLoadData();
                            dealFreeTests(data);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private PayReq createPayReq(HuaWeiOrderInfoVo orderInfoVo) {
        // The server's order fields are copied unchanged, sign included; none of them is computed
        // on the client.
        PayReq payReq = new PayReq();

        payReq.productName = orderInfoVo.getProductName();
        payReq.productDesc = orderInfoVo.getProductDesc();
        payReq.merchantId = orderInfoVo.getMerchantId();
        payReq.applicationID = orderInfoVo.getApplicationID();
        payReq.amount = orderInfoVo.getAmount();
        payReq.requestId = orderInfoVo.getRequestId();
        payReq.sdkChannel = orderInfoVo.getSdkChannel();
        payReq.url = orderInfoVo.getUrl();
        payReq.merchantName = orderInfoVo.getMerchantName();
        payReq.serviceCatalog = orderInfoVo.getServiceCatalog();
        payReq.sign = orderInfoVo.getSign();

        return payReq;
    }

    /**
     * 调用微信支付
     *
     * @param url 完成的原版的url
     */
    private void getWeixinOrderInfo(String url, Map<String, String> requestParams) {
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A non-empty body is passed whole to WXPayApi.callWXPay; a null or empty body
                // shows the retry message instead.
                if (!TextUtils.isEmpty(data)) {
                    WXPayApi.callWXPay(data);
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMessage) {
                // This is the same error routing as the HMS route, except that 204 passes payType
                // 1 to dealPayedTests.
                try {
                    JSONObject jsonObject = new JSONObject(errorMessage);
                    int errorCode = jsonObject.optInt("error_code");
                    String data = jsonObject.optString("error_message");

                    switch (errorCode) {
                        case 204:
                            dealPayedTests(data, 1);
                            break;
                        case 206:
                            mView.reLoadData();
                            dealFreeTests(data);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param url 完成的原版的url
     */
    private void getAlipayOrderInfo(String url, Map<String, String> requestParams) {
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (!TextUtils.isEmpty(body)) {
                    // AlipayAPI.alipay takes an Activity, so the view's context is cast.
                    // Precondition: that context must be an Activity, or the cast throws
                    // ClassCastException.
                    AlipayAPI.alipay((Activity) mView.getContext(), body);
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMessage) {
                // This is the same error routing as the other two routes, except that 204 passes
                // payType 0 to dealPayedTests.
                try {
                    JSONObject jsonObject = new JSONObject(errorMessage);
                    int errorCode = jsonObject.optInt("error_code");
                    String data = jsonObject.optString("error_message");

                    switch (errorCode) {
                        case 204:
                            dealPayedTests(data, 0);
                            break;
                        case 206:
                            mView.reLoadData();
                            dealFreeTests(data);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理免费测试
     *
     * @param data 原始数据
     */
    private void dealFreeTests(String data) {
        // data is the error_message string, which may itself hold JSON. Only a value starting with
        // "{" is parsed into TestsErrorVo, and its join id is sent to gotoTests. A non-empty value
        // not starting with "{" leads to no view call, and an empty one shows the retry message.
        if (!TextUtils.isEmpty(data)) {
            if (data.startsWith("{")) {
                TestsErrorVo testsErrorVo = new Gson().fromJson(data, TestsErrorVo.class);
                if (testsErrorVo != null) {
                    mView.gotoTests(testsErrorVo.getJoinId());
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }
        } else {
            mView.showErrorView("当前网络不稳定，请下拉刷新");
        }
    }

    /**
     * 处理收费测试
     *
     * @param data 原始数据
     */
    private void dealPayedTests(String data, int payType) {
        // The parsing is the same as in dealFreeTests, but a dialog appears only when the parsed
        // record says hasJoined. The dialog gets the payType of the failed route, the joined time,
        // the finished flag and the join id. When hasJoined is false nothing is shown.
        if (!TextUtils.isEmpty(data)) {
            if (data.startsWith("{")) {
                TestsErrorVo testsErrorVo = new Gson().fromJson(data, TestsErrorVo.class);
                if (testsErrorVo != null) {
                    if (testsErrorVo.isHasJoined()) {
                        String tipsTimeText = testsErrorVo.getJoinedAt();
                        mView
                                .showErrorDialog(payType,
                                        tipsTimeText, testsErrorVo.getIsFinished(),
                                        testsErrorVo.getJoinId());
                    }
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }
        } else {
            mView.showErrorView("当前网络不稳定，请下拉刷新");
        }
    }

    @Override
    public void doCollectAction(String testId) {
        // This acts only once a detail load has stored mData. has_collected picks the request:
        // true sends the cancel request, false sends the collect request.
        if (mData != null) {
            if (mData.isHas_collected()) {
                unCollectTests(testId);
            } else {
                collectTests(testId);
            }
        }
    }

    /**
     * 取消收藏
     *
     * @param testsId 测试的ID
     */
    private void unCollectTests(String testsId) {
        String url = "/api/v1/user/{params1}/{params2}/collect/cancel";
        // For example, testsId "7" gives /api/v1/user/tests/7/collect/cancel.
        url = url.replace("{params1}", "tests").replace("{params2}", testsId);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // The flag changes locally only after the server accepts. The same mData object is
                // then pushed to updateCollect without fetching the detail again.
                mData.setHas_collected(false);
                mView.updateCollect(mData);
                mView.showMessage(R.string.tests_uncollect_success);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    /**
     * 收藏测试
     *
     * @param testsId 测试的ID
     */
    private void collectTests(String testsId) {
        String url = "/api/v1/user/{params1}/{params2}/collect";
        // For example, testsId "7" gives /api/v1/user/tests/7/collect.
        url = url.replace("{params1}", "tests").replace("{params2}", testsId);
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // As with cancelling, the flag is set only on success, so an error leaves
                // has_collected and the view's collect state as they were.
                mData.setHas_collected(true);
                mView.updateCollect(mData);
                mView.showMessage(R.string.tests_collect_success);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
