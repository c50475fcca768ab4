/*
 * Loads the user's coupons for one status and claims new coupons, sending the results to a
 * CouponContract.View. getCouponData turns the numeric status into a path segment and requests a
 * JSON array with the stored token. It stamps each coupon with that status before handing the list
 * to the view. receiveCoupon posts a claim and only signals success or error, leaving any reload
 * to the view.
 */
package com.minenix.book.module.coupon.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CouponVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.coupon.contract.CouponContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券
 */

public class CouponPresenter extends BasePresenter<CouponContract.View, BaseModel>
        implements CouponContract.Presenter {
    //优惠券数据
    private List<CouponVo> mData;

    public CouponPresenter(CouponContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getCouponData(final int status) {
        Map<String, String> prams = new LinkedHashMap<>();
        prams.put("api_token", UserUtils.readUserToken());
        String url = "/api/v1/coupon/list/{params1}";
        String stringStaus;
        // Status 0, 1 and 2 map to available, used and expired. For example, status 1 gives
        // "/api/v1/coupon/list/used". Any other value returns before any request, and the view
        // gets no callback.
        switch (status) {
            //未使用
            case 0:
                stringStaus = "available";
                break;
            //已使用
            case 1:
                stringStaus = "used";
                break;
            //已过期
            case 2:
                stringStaus = "expired";
                break;
            default:
                return;
        }
        url = url.replace("{params1}", stringStaus);
        mModel.doGetArray(url, null, prams, new TypeToken<List<CouponVo>>(){}.getType(), new RequestCallback<List<CouponVo>>() {
            @Override
            public void onSuccess(List<CouponVo> couponVoList) {
                if (couponVoList != null && !couponVoList.isEmpty()) {
                    // Each coupon is tagged with the status that was requested, which
                    // CouponListViewHolder uses to choose its styling and badges.
                    for (CouponVo couponVo : couponVoList) {
                        //状态
                        couponVo.setLocalStatus(status);
                    }
                    mData = couponVoList;
                    mView.updateCouponData(mData);
                } else {
                    mView.showEmptyView();
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void receiveCoupon() {
        Map<String, String> prams = new LinkedHashMap<>();
        prams.put("api_token", UserUtils.readUserToken());
        String url = "/api/v1/coupon/pick";
        // The response body is read as a plain String and not examined. Any success just triggers
        // onReceiveCouponSuccess.
        mModel.doPost(url, null, prams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String message) {
                mView.onReceiveCouponSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
