/*
 * MVP contract for editing the nickname and the avatar; both presenter calls end, on success, in
 * the single showUpdateSuccessView callback.
 */
package com.minenix.book.module.usercenter.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

/**
 * 修改个人信息：昵称、头像
 */
public interface UpdateUserInfoContract {

    interface View extends IBaseView {
        //修改成功
        void showUpdateSuccessView();
    }

    interface Presenter extends IBasePresenter {
        //修改昵称
        void updateNickname(String nickname);

        //上传头像
        void uploadImage(String path);
    }
}
