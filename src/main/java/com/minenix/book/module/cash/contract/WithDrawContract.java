/*
 * Contract for submitting a withdrawal. The presenter loads the user's bank list to pick from and
 * sends the amount with phone and receiver fields, and the view gets either the bank list or the
 * resulting withdrawal record.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MyBankListVo;
import com.minenix.book.entity.WithDrawRecordsVo;

import java.util.List;

public interface WithDrawContract {

    interface Presenter extends IBasePresenter {

        void getBankList();

        void withdrawableMoney(String money, String phone, String skr, String skcard,
                               String uniformcode, String account);
    }


    interface View extends IBaseView {
        void onWithDrawSuccess(WithDrawRecordsVo data);

        void onBankList(List<MyBankListVo.DataBean> data);
    }
}
