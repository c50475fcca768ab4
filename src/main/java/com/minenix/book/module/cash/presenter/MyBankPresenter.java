/*
 * Fetches the user's saved bank cards as raw text, turns that text into a list of card entries
 * with Gson, and passes the list to the view. Errors from the request go to showErrorView.
 */
package com.minenix.book.module.cash.presenter;

import com.google.gson.Gson;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MyBankListVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.MyBankContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyBankPresenter extends BasePresenter<MyBankContract.View, BaseModel> implements MyBankContract.Presenter {
    public MyBankPresenter(MyBankContract.View view, BaseModel baseModel) {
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

                // The body is wrapped as the value of a data field so that Gson can fill
                // MyBankListVo, whose getData returns a list. For example, a body [{...}] becomes
                // {"data":[{...}]}.
                String info = "{\"data\":" + str + "}";

                Gson gson = new Gson();
                // A body that is not valid JSON makes Gson throw here instead of reaching
                // showErrorView.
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
}
