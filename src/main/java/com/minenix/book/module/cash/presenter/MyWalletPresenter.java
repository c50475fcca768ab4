/*
 * Reads the user's withdrawable balance with a GET that carries the stored api_token, and passes
 * the parsed BalanceVo to the view.
 */
package com.minenix.book.module.cash.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.BalanceVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.MyWalletContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.View, BaseModel> implements MyWalletContract.Presenter {
    public MyWalletPresenter(MyWalletContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getWithdrawableMoney() {
        String url = "/api/v1/user/balance";
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());

        mModel.doGet(url, null, map, BalanceVo.class, new RequestCallback<BalanceVo>() {
            @Override
            public void onSuccess(BalanceVo balanceVo) {
                // A null body calls no view method at all: neither an update nor an error is
                // shown.
                if (balanceVo != null) {
                    mView.updateWithdrawableMoney(balanceVo);
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }
}
