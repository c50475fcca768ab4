/*
 * Contract for withdrawal receiver details: the presenter loads the address list or updates the
 * receiver with an id card and account value, and the view gets either the list or a plain success
 * callback.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.ListAddressVo;

import java.util.List;

public interface WithDrawAddressContract {

    interface Presenter extends IBasePresenter {

        void getAddressList();

        void updateReceiverAddress(String idCard,String alipayAccount);
    }


    interface View extends IBaseView {
        void onWithDrawAddressSuccess(List<ListAddressVo> data);
        void onSuccess();
    }
}
