/*
 * Saves and deletes the user's addresses by posting form parameters, including the stored
 * api_token, through the inherited model. Add and update go to the same endpoint, and the presence
 * of an id parameter is the only thing that separates them. On success only a signal reaches the
 * view and the response body is dropped; on failure the message goes to showErrorView.
 */
package com.minenix.book.module.cash.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.ListAddressVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.EditAddressContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class EditAddressPresenter extends BasePresenter<EditAddressContract.View, BaseModel> implements EditAddressContract.Presenter {

    public EditAddressPresenter(EditAddressContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void onSaveAddress(ListAddressVo vo, boolean isUpdate) {
        Map<String, String> params = new LinkedHashMap<>();

        // Without isUpdate the id key is left out entirely, so the vo's id is ignored for a new
        // address.
        if (isUpdate) {
            params.put("id", String.valueOf(vo.getId()));
        }

        params.put("name", vo.getName());
        params.put("phone", vo.getPhone());
        // Province, city and district are joined with hyphens, so A, B and C become "A-B-C". A
        // null part is written as the text null by string concatenation.
        params.put("area", vo.getProvince() + "-" + vo.getCity() + "-" + vo.getDistrict());
        params.put("place", vo.getPlace());
        params.put("is_default", vo.getIs_default());
        params.put("api_token", UserUtils.readUserToken());
        String url = "api/v1/user/address";
        mModel.doPost(url, null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.onSaveSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);

            }
        });
    }

    @Override
    public void onDeleteAddress(int addressId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(addressId));
        params.put("api_token", UserUtils.readUserToken());
        String url = "api/v1/user/address/del";
        mModel.doPost(url, null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The view is told only that the delete succeeded; the body s is not used.
                mView.onDeleteSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);

            }
        });
    }
}
