/*
 * Contract for loading the user's saved bank list; the view receives the MyBankListVo entries.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MyBankListVo;

import java.util.List;

public interface MyBankContract {
    interface Presenter extends IBasePresenter {
        void getBankList();
    }

    interface View extends IBaseView {
        void onBankList(List<MyBankListVo.DataBean> data);
    }
}
