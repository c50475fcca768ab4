/*
 * Defines the member screen's MVP pair: the presenter loads membership status and places payment
 * orders, and reports back through the view's update, login-required and coupon-dialog callbacks.
 */
package com.minenix.book.module.member.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MemberInfoVo;

public interface MemberContract {
    interface View extends IBaseView {
        void updateMemberView(MemberInfoVo memberInfoVo);

        void showNeedLoginStatus();

        void showCouponDialog();
    }

    interface Presenter extends IBasePresenter {
        void getMemberStatus(boolean hasPay);

        void order(String productId, String token, int payType);

        void setPageType(int pageType);
    }
}
