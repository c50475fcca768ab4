/*
 * Declares the home recommendation screen's MVP pair, where presenter methods start requests and
 * view methods receive the results. getRecommandList feeds updateRecommandList, getSignInfo feeds
 * bindSignInfoData, getModalData feeds showModal and getBanner feeds updateBanner.
 */
package com.minenix.book.module.home.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.BannersVo;
import com.minenix.book.entity.HomeRecommandVo;
import com.minenix.book.entity.ModalVo;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignTypeVo;

import java.util.List;

public interface HomeRecommandContract {

    interface View extends IBaseView {
        //更新数据
        void updateRecommandList(HomeRecommandVo recommandList);

        void bindSignInfoData(SignInfoVo signInfoVo);

        /**
         * Receives the result of the presenter's getPageAdver request, not a sign request; the
         * argument is null when that request fails.
         */
        void getSignType(SignTypeVo data);

        void showModal(ModalVo data);

        void updateBanner(List<BannersVo> data);
    }

    interface Presenter extends IBasePresenter {
        //获取首页推荐数据
        void getRecommandList();

        void getSignInfo();

        void getModalData();

        void getPageAdver();

        void shareSuccess(String shareToken);

        void receiveCoupon();

        void getBanner();
    }
}
