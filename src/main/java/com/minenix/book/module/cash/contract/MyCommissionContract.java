/*
 * Contract for the share-earning list: the presenter fetches it, and the view shows either the
 * commission entries or an empty state.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MyCommissionVo;

import java.util.List;

/**
 * 分享赚钱列表
 */
public interface MyCommissionContract {
    interface View extends IBaseView {
        void updateMyCommissionView(List<MyCommissionVo> commissionList);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        void getShareEarning();
    }

}
