/*
 * MVP contract for the invite record list: the presenter's single fetch delivers the whole list to
 * the view's update.
 */
package com.minenix.book.module.usercenter.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.InvateRecordVo;

import java.util.List;

/**
 * 邀请记录
 */
public interface InvateRecordContract {

    interface View extends IBaseView {
        void update(List<InvateRecordVo> data);
    }

    interface Presenter extends IBasePresenter {
        void getInvateData();
    }
}
