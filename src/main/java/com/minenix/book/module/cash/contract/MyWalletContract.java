/*
 * Contract for the wallet screen: the presenter fetches the withdrawable balance, and the view
 * displays the returned BalanceVo.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.BalanceVo;

public interface MyWalletContract {
    interface Presenter extends IBasePresenter {

        void getWithdrawableMoney();
    }


    interface View extends IBaseView {
        void updateWithdrawableMoney(BalanceVo payInfo);
    }
}
