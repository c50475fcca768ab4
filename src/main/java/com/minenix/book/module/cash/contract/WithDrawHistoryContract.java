/*
 * Contract for the withdrawal history screen: the presenter fetches the records, and the view
 * shows them as a list or shows an empty state.
 */
package com.minenix.book.module.cash.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.WithDrawHistoryVo;

import java.util.List;

public interface WithDrawHistoryContract {
    interface View extends IBaseView {
        void updateWithDrawHistoryList(List<WithDrawHistoryVo> historyList);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        void getWithDrawHistoryList();
    }
}
