/*
 * Backs the withdrawal form: it loads the user's bank cards for selection and submits a withdrawal
 * request. getBankList parses the raw body the same way the bank list screen does.
 * withdrawableMoney posts the form fields together with the token and passes the parsed
 * WithDrawRecordsVo to the view. Each call reports failures through showErrorView.
 */
package com.minenix.book.module.cash.presenter;

import com.google.gson.Gson;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MyBankListVo;
import com.minenix.book.entity.WithDrawRecordsVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.WithDrawContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WithDrawPresenter extends BasePresenter<WithDrawContract.View, BaseModel> implements WithDrawContract.Presenter {
    public WithDrawPresenter(WithDrawContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getBankList() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        String url = "api/v1/user/bank/lists";
        mModel.doGet(url, null, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String str) {

                // Wrapping the body under a data key lets Gson map the bare list into
                // MyBankListVo, where getData returns it.
                String info = "{\"data\":" + str + "}";

                Gson gson = new Gson();
                MyBankListVo myBankListVo = gson.fromJson(info, MyBankListVo.class);
                List<MyBankListVo.DataBean> data = myBankListVo.getData();
                mView.onBankList(data);


            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }

    @Override
    public void withdrawableMoney(String payee, String phone, String money, String bankName, String card_name, String card_code) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("payee", payee);
        // account is always sent as the fixed string "0"; no caller value is involved.
        map.put("account", "0");
        map.put("phone", phone);
        // money is forwarded as the raw string, with no parsing or range check here.
        map.put("amount", money);
        map.put("card_name", card_name);
        map.put("bank_name", bankName);
        map.put("card_code", card_code);
        map.put("api_token", UserUtils.readUserToken());
        String url = "/api/v1/user/withdraw/apply";
        mModel.doPost(url, null, map, WithDrawRecordsVo.class, new RequestCallback<WithDrawRecordsVo>() {
            @Override
            public void onSuccess(WithDrawRecordsVo signVo) {
                // The parsed record is passed to the view without checks.
                mView.onWithDrawSuccess(signVo);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }
}
