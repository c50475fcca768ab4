/*
 * Presenter for the check-in dialog that posts the stored api_token to the sign endpoint. It
 * passes the resulting SignVo to the view, or the error text to showErrorView.
 */
package com.minenix.book.module.usercenter.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.SignVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.usercenter.contract.RegisterDialogContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterDialogPresenter extends BasePresenter<RegisterDialogContract.View, BaseModel> implements RegisterDialogContract.Presenter {

    public RegisterDialogPresenter(RegisterDialogContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    /**
     * 每日签到，GET 同一地址只读签到信息
     */
    @Override
    public void register() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        mModel.doPost("/api/v1/user/sign", null, params, SignVo.class, new RequestCallback<SignVo>() {
            @Override
            public void onSuccess(SignVo signVo) {
                // A successful response with no body is dropped silently: the dialog gets neither
                // data nor an error, so it stays in its current state.
                if (signVo != null) {
                    mView.bindSignData(signVo);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
