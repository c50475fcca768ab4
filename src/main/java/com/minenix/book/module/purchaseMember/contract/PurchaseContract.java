/*
 * Defines the two halves of the member-purchase screen. The view renders purchase info, coupon
 * dialogs and a header image, while the presenter fetches that info and the header image and
 * claims a coupon.
 */
package com.minenix.book.module.purchaseMember.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.VipPurchaseInfo;

public interface PurchaseContract {
    interface View extends IBaseView {

        void updatePurchaseListView(VipPurchaseInfo vipPurchaseInfo);
        void showLuckyCouponDialog(VipPurchaseInfo vipPurchaseInfo);
        void showCouponDialog();
        void updateHeadImage(String imageUrl);
    }

    interface Presenter extends IBasePresenter {

        void getPurchaseMemberSelect(int type,boolean showDialog,boolean isFirstOpen);
        void getHeadImage();
        void receiveCoupon();

    }
}
