/*
 * Sends the bank-card requests for the add/edit card screen: deleting a card, fetching bank info,
 * and adding or updating a card, each through the inherited mModel. Every request carries the
 * stored user token as api_token. Each callback forwards the parsed result to mView on success, or
 * the error text to showErrorView on failure. The methods keep no state of their own, so they can
 * be called in any order.
 */
package com.minenix.book.module.cash.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.BankListVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.cash.contract.AddNewCardContract;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AddNewCardPresenter extends BasePresenter<AddNewCardContract.View, BaseModel> implements AddNewCardContract.Presenter {

    public AddNewCardPresenter(AddNewCardContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void deleteCard(int id) {
        // A LinkedHashMap keeps the entries in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(id));
        params.put("api_token", UserUtils.readUserToken());

        String url = "api/v1/user/bank/del";
        // The response body is read as a plain String and handed to the view unchanged.
        mModel.doPost(url, null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.onDeleteSuccess(s);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }

    @Override
    public void getListBank() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        String url = "api/v1/user/bank/info";
        // The model is asked to parse the body into BankListVo before onBankList receives it.
        mModel.doGet(url, null, map, BankListVo.class, new RequestCallback<BankListVo>() {
            @Override
            public void onSuccess(BankListVo bankListVos) {
                mView.onBankList(bankListVos);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }

    @Override
    public void onSaveCard(boolean isUpdte, String card_name, String card_code, String name, String phone, String default_state, String userid, String id) {

        Map<String, String> map = new LinkedHashMap<>();
        String url;
        map.put("api_token", UserUtils.readUserToken());
        // Add and update build the same fields and differ only in endpoint and id. The id key is
        // sent only when isUpdte is true, so an add request carries no id.
        if (isUpdte) {
            url = "api/v1/user/bank/update";
            map.put("id", id);
        } else {
            url = "api/v1/user/bank/add";
        }
        map.put("bank_name", card_name);
        map.put("bank_code", card_code);
        map.put("card_name", name);
        map.put("card_code", phone);
        map.put("is_default", default_state);
        map.put("phone", userid);

        mModel.doPost(url, null, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // isUpdte is passed back so the view can tell which kind of save finished.
                mView.onSaveState(s, isUpdte);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
                // The toast is shown in addition to the error view, for failed adds as well as
                // failed updates.
                ToastUtils.showToast("修改失败");

            }
        });
    }
}
