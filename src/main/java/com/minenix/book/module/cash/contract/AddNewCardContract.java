/*
 * Contract for saving a bank card, loading the list of banks to choose from and deleting a card by
 * id. The view receives the save status along with whether the card became default, the bank list,
 * and the delete status.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.BankListVo;

public interface AddNewCardContract {
    interface Presenter extends IBasePresenter {
        void onSaveCard(boolean isCheck,String cardId, String bankName, String bankAddress
                , String bankMobile, String bankCvn, String bankExpire, String bankType);

        void getListBank();

        void deleteCard(int id);
    }

    interface View extends IBaseView {
        void onSaveState(String status,boolean isDefault);
        void onBankList(BankListVo data);
        void onDeleteSuccess(String status);
    }
}
