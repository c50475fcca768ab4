/*
 * Defines the lucky-draw screen's presenter and view pair. The presenter requests the winner
 * broadcast, the wheel data and a draw, and reports a share token. The view receives each result
 * through its update and open callbacks.
 */
package com.minenix.book.module.luckdraw.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.LuckDrawListPeopleVo;
import com.minenix.book.entity.LuckDrawShareVo;
import com.minenix.book.entity.LuckProductVo;
import com.minenix.book.entity.LuckTableDataVo;

import java.util.List;

public interface LuckDrawContract {   interface Presenter extends IBasePresenter {
    void getLcukList();

    void getProducts();


    void getTableItem();


    void shareSuccess(String share_token);
}
    interface View extends IBaseView {
        void updateLcukList(List<LuckDrawListPeopleVo> luckDrawListPeopleVos);

        void updateWheelData(LuckTableDataVo luckTableDataVo);

        void openTable(LuckProductVo luckProductVo);
        /**
         * The presenter picks one of the three tip callbacks from the error code of a failed draw.
         */
        void showTips1(LuckDrawShareVo.ErrorMessageBean errorMessageBean);
        void showTips2(LuckDrawShareVo.ErrorMessageBean errorMessageBean);
        void showTips3(LuckDrawShareVo.ErrorMessageBean errorMessageBean);
        void updateState();
    }
}
