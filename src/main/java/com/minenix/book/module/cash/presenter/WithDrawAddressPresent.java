/*
 * Lists the user's addresses and binds one of them to a withdrawal entry identified by win_id.
 * Both calls carry the stored api_token. The address list goes to the view unfiltered, while
 * binding reports success only for an exact reply.
 */
package com.minenix.book.module.cash.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.ListAddressVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.WithDrawAddressContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WithDrawAddressPresent extends BasePresenter<WithDrawAddressContract.View, BaseModel> implements WithDrawAddressContract.Presenter {

    public WithDrawAddressPresent(WithDrawAddressContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getAddressList() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());

        mModel.doGetArray(
                "/api/v1/user/address/list",
                null,
                map, new TypeToken<List<ListAddressVo>>() {
                }.getType(),
                new RequestCallback<List<ListAddressVo>>() {
                    @Override
                    public void onSuccess(List<ListAddressVo> withDrawHistoryVoList) {
                        // Unlike the history and commission screens, a null or empty list is
                        // passed straight to the view, which must handle it.
                        mView.onWithDrawAddressSuccess(withDrawHistoryVoList);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showErrorView(errorMsg);
                    }
                }
        );
    }

    @Override
    public void updateReceiverAddress(String win_Id, String address_id) {
        Map<String, String> params = new LinkedHashMap<>();
        // win_Id and address_id are sent as given, with no checks.
        params.put("win_id", win_Id);
        params.put("address_id", address_id);
        params.put("api_token", UserUtils.readUserToken());
        String BIND_ADDRESS = "api/v1/draw/bind_address";
        mModel.doPost(BIND_ADDRESS, null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String signVo) {
                // Only a body equal to "success" calls onSuccess. Any other successful reply,
                // including null, leads to no view call at all.
                if (signVo != null && signVo.equals("success")) {
                    mView.onSuccess();
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }
}
