/*
 * Defines the coupon screen's two sides. The presenter loads coupons for one status and claims a
 * new coupon. The view shows the list or an empty layout, and reacts when a claim succeeds.
 */
package com.minenix.book.module.coupon.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CouponVo;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponContract {

    public interface View extends IBaseView {
        //显示优惠券列表
        void updateCouponData(List<CouponVo> couponVoList);

        //显示空列表
        void showEmptyView();

        //优惠券领取成功
        void onReceiveCouponSuccess();
    }

    public interface Presenter extends IBasePresenter {
        //获取优惠券列表数据
        void getCouponData(int status);

        //领取优惠券
        void receiveCoupon();
    }
}
