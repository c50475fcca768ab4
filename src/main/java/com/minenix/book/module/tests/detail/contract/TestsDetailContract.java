package com.minenix.book.module.tests.detail.contract;

import android.support.annotation.StringRes;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CouponVo;
import com.minenix.book.entity.TestsDetailVo;

/**
 * Presenter and view contract for the test detail screen, covering loading, coupons, ordering in
 * three payment channels, and favourites.
 */
public class TestsDetailContract {

    public interface Presenter extends IBasePresenter {
        /**
         * 获取数据
         */
        void getTestsDetailData(String testId);

        /**
         * 跳转测试
         *
         * @param testId 测试ID
         */
        void gotoTests(String testId);

        /**
         * 查看是否有优惠券
         *
         * @param testId 测试ID
         */
        void getCoupon(String testId);

        /**
         * 购买数据
         *
         * @param testId 测试ID
         */
        void order(String testId, int payType, String couponId);

        /**
         * 收藏测试
         *
         * @param testId 测试ID
         */
        void doCollectAction(String testId);
    }

    public interface View extends IBaseView {
        /**
         * 更新当前的测试数据
         *
         * @param data 测试数据
         */
        void updateTestsDetailData(TestsDetailVo data);

        /**
         * 跳转到测试界面
         *
         * @param joinId 测试的标识
         */
        void gotoTests(String joinId);

        /**
         * 显示Dialog
         *
         * @param joinedAt   参加的时间
         * @param isFinished 是不是完成
         * @param joinId     测试ID
         */
        void showErrorDialog(int payType, String joinedAt, String isFinished, String joinId);

        /**
         * 显示Dialog
         *
         * @param errorCode    错误的症状码
         * @param errorMessage 错误的信息
         * @param joinId       测试ID
         */
        void showErrorDialog(String errorCode, String errorMessage, String joinId);

        /**
         * 更新优惠券的数据
         */
        void updateCouponData(CouponVo data);

        /**
         * 更新收藏数据
         */
        void updateCollect(TestsDetailVo data);

        /**
         * 显示数据
         *
         * @param id 字符串的id
         */
        void showMessage(@StringRes int id);

        /**
         * 刷新数据
         */
        void reLoadData();

        /**
         * 华为支付成功
         */
        void huaweiPaySuccess();
    }
}
