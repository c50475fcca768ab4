/*
 * MVP contract for the daily check-in dialog: register() performs the check-in and the view
 * receives the resulting SignVo.
 */
package com.minenix.book.module.usercenter.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.SignVo;

/**
 * 每日签到弹窗
 */
public interface RegisterDialogContract {

    interface View extends IBaseView {
        //签到成功
        void bindSignData(SignVo signVo);
    }

    interface Presenter extends IBasePresenter {
        //签到
        void register();
    }
}
