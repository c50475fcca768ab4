/*
 * Requests the membership purchase tabs with the stored user token and pushes the result into the
 * view, opening coupon dialogs depending on the caller's flags. It also posts requests for the
 * purchase-page banner and for coupon pickup. Each request goes through the shared model with a
 * callback, so view updates happen only inside onSuccess or onError.
 */
package com.minenix.book.module.purchaseMember.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.SingleWordBean;
import com.minenix.book.entity.VipPurchaseInfo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.purchaseMember.contract.PurchaseContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PurchaseMemberPresenter extends BasePresenter<PurchaseContract.View, BaseModel> implements PurchaseContract.Presenter {

    public PurchaseMemberPresenter(PurchaseContract.View iView, BaseModel baseModel) {
        super(iView, baseModel);
    }

    @Override
    public void getPurchaseMemberSelect(int type, boolean showDialog,boolean isFirstOpen) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        mModel.doGet("/api/v1/pay/shopping/tabs", null, map, VipPurchaseInfo.class, new RequestCallback<VipPurchaseInfo>() {
            @Override
            public void onSuccess(VipPurchaseInfo vipPurchaseInfo) {
                if (vipPurchaseInfo != null) {
                    // Copies the response's top-level expire time onto every role so each role
                    // carries it on its own. This is skipped when the server sends no roles.
                    if(vipPurchaseInfo.getRoles()!=null){
                    for (VipPurchaseInfo.RolesVo rolesVo : vipPurchaseInfo.getRoles())
                        rolesVo.setExpireTime(vipPurchaseInfo.getExpireTime());
                    }
                    mView.updatePurchaseListView(vipPurchaseInfo);

                    // The lucky-coupon dialog appears only on the first open, and only when the
                    // response's coupon reports it as picked.
                    if ( isFirstOpen&&vipPurchaseInfo.getVipCoupon().isPicked())
                    {
                        mView.showLuckyCouponDialog(vipPurchaseInfo);
                    }
                } else {
                    // A successful call with an empty body is treated like a failure and shows a
                    // fixed error message.
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
                // The coupon dialog follows the success path whether or not data came back, and
                // onError does the same, so the caller gets it after any outcome.
                if(showDialog){
                    mView.showCouponDialog();

                }
            }

            @Override
            public void onError(String s) {
                mView.showErrorView(s);
                if (showDialog){
                    mView.showCouponDialog();

                }

            }
        });
    }

    @Override
    public void getHeadImage() {


        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        // The banner request asks for the purchase page with a fixed platform id.
        map.put("page", "buy");
        map.put("platform_id", "4");
        mModel.doPost("/api/v1/ad/banner/get", null, map, SingleWordBean.class, new RequestCallback<SingleWordBean>() {
            @Override
            public void onSuccess(SingleWordBean singleWordBean) {
                singleWordBean.getImageUrl();
            }

            @Override
            public void onError(String s) {
                s.toString();
            }
        });

    }

    @Override
    public void receiveCoupon() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        String url = "/api/v1/coupon/pick";
        mModel.doPost(url, null, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {


            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
