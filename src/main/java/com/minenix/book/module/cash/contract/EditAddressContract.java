/*
 * Contract for saving an address entry with a checkbox flag or deleting one by id; the view is
 * told only when each call succeeds.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.ListAddressVo;

public interface EditAddressContract {

    interface Presenter extends IBasePresenter {

        void onSaveAddress(ListAddressVo address,boolean isCheck);

        void onDeleteAddress(int id);
    }


    interface View extends IBaseView {

        void onSaveSuccess();

        void onDeleteSuccess();
    }
}
