/*
 * Sends two POST requests through the model and passes the results back to the contract's view.
 * vertifyUser posts the stored user token; on success it hands a non-null VertifyUserVo to
 * onVertifySuccess, and errors go to showErrorView. getCoupon posts the token together with a type
 * and gives the returned string to onCouponSuccess. Both requests read the token from UserUtils at
 * call time.
 */
package com.minenix.book.module.common.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.VertifyUserVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.common.contract.VertifyContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class VertifyUserPresenter extends BasePresenter<VertifyContract.View, BaseModel>
        implements VertifyContract.Presenter {

    public VertifyUserPresenter(VertifyContract.View baseView, BaseModel baseModel) {
        super(baseView, baseModel);
    }

    @Override
    public void vertifyUser() {

        String token = UserUtils.readUserToken();

        // With an empty token nothing is sent, and the view gets no callback at all.
        if (!token.isEmpty()) {

            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());

            String url = "api/v1/coupon/special/coupon";
            mModel.doPost(url, null, requestParams, VertifyUserVo.class, new RequestCallback<VertifyUserVo>() {
                @Override
                public void onSuccess(VertifyUserVo data) {
                    // A null body is dropped, so the view sees neither success nor error.
                    if (data != null) {
                        mView.onVertifySuccess(data);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    mView.showErrorView(errorMsg);
                }
            });

        }
    }

    @Override
    public void getCoupon(String type) {
        // LinkedHashMap keeps the parameters in insertion order: token first, then type.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("type", type);

        String url = "api/v1/coupon/special/send";
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                mView.onCouponSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
