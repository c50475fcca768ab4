/*
 * MVP contract with an empty view; the presenter's one call refreshes membership into the locally
 * stored user.
 */
package com.minenix.book.module.usercenter.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

/**
 * 同步会员状态
 */
public interface SyncVipContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
        //从服务器同步会员状态到本地用户信息
        void updateVipState();
    }
}
