/*
 * Pairs a view that receives a fetched string with a presenter that requests it by key.
 */
package com.minenix.book.module.feedback.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

public interface ServiceContract {

    interface View extends IBaseView {
        void update(String accountVo);
    }

    interface Presenter extends IBasePresenter {
        void getAccount(String env_code);
    }
}
