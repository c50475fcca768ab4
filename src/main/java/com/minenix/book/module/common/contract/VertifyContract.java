package com.minenix.book.module.common.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.VertifyUserVo;

/**
 * View callbacks and presenter calls for the two coupon requests made by VertifyUserPresenter:
 * fetching VertifyUserVo and sending a coupon claim by type.
 */
public interface VertifyContract {
    interface View extends IBaseView {

        /**
         * Vertify user successful
         *
         * @param data the coupon info data
         */
        void onVertifySuccess(VertifyUserVo data);

        /**
         * Collect coupon successful
         *
         * @param msg the msg
         */
        void onCouponSuccess(String msg);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Vertify user
         */
        void vertifyUser();

        /**
         * Get the coupon
         */
        void getCoupon(String type);
    }
}
