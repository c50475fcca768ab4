/*
 * MVP contract for the personal home page. It pairs presenter requests for the profile, the
 * check-in info and the check-in page ad config with the view callbacks that receive each result,
 * plus a share report that has no matching callback.
 */
package com.minenix.book.module.usercenter.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignTypeVo;
import com.minenix.book.entity.UserCenterVo;

/**
 * 个人主页
 */
public interface UserCenterContract {

    interface View extends IBaseView {
        //更新个人信息
        void updateUserProfileView(UserCenterVo userCenterVo);

        //签到信息
        void bindSignInfoData(SignInfoVo signInfoVo);

        //签到页广告配置，请求失败时为 null
        void getSignType(SignTypeVo signTypeVo);
    }

    interface Presenter extends IBasePresenter {
        //获取个人信息
        void getUserProfileInfo();

        //获取签到信息
        void getSignInfo();

        //分享成功
        void shareSuccess(String shareToken);

        //获取签到页广告配置
        void getPageAdver();
    }
}
