/*
 * MVP contract for the invite-friends-for-membership screen. The presenter fetches the invite code
 * and the invited friends, claims membership and records a share, and it pushes results to the
 * view through the three callbacks declared here.
 */
package com.minenix.book.module.usercenter.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CommonSingleVo;
import com.minenix.book.entity.ShareDataVo;

import java.util.List;

/**
 * 邀请好友领会员
 */
public interface InvateGiftContract {

    interface View extends IBaseView {
        //邀请二维码
        void update(CommonSingleVo data);

        //已邀请的好友
        void updateShareData(List<ShareDataVo.ListBean> data);

        //领取会员成功
        void receiverSuccess(String message);
    }

    interface Presenter extends IBasePresenter {
        //获取邀请二维码
        void getInvateData();

        //获取已邀请的好友
        void getShareData();

        //领取会员
        void receiveVip();

        //分享成功
        void shareSuccess();
    }
}
