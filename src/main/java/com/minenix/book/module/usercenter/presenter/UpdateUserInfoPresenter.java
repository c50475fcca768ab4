/*
 * Presenter that changes the nickname or the avatar on the server and mirrors each accepted change
 * into the locally stored user before telling the view. The avatar path runs in two steps:
 * uploadImage sends the file through the model, and only its returned URL is posted to the same
 * update endpoint a nickname change uses. A failure at either step reaches showErrorView.
 */
package com.minenix.book.module.usercenter.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppUser;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.usercenter.contract.UpdateUserInfoContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoContract.View, BaseModel> implements UpdateUserInfoContract.Presenter {

    public UpdateUserInfoPresenter(UpdateUserInfoContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void updateNickname(final String nickname) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        params.put("nickname", nickname);
        mModel.doPost("/api/v2/user/update", null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 保存到本地用户信息
                AppUser appUser = UserUtils.readAppUser();
                // When no user is stored locally, the server change still counts as a success and
                // the view is still told so; only the local copy is skipped.
                if (appUser != null) {
                    appUser.setNickName(nickname);
                    UserUtils.writeAppUser(appUser);
                }
                mView.showUpdateSuccessView();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    /**
     * 先把图片传到七牛，再把得到的地址保存为头像
     */
    @Override
    public void uploadImage(String path) {
        mModel.uploadFile(path, new RequestCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // Chains into the profile update with the URL the upload returned; a failed upload
                // stops in onError and never reaches updateAvatar.
                updateAvatar(url);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    /**
     * Posts only api_token and avatar, leaving out the nickname parameter.
     */
    private void updateAvatar(final String avatar) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        params.put("avatar", avatar);
        mModel.doPost("/api/v2/user/update", null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 界面从本地用户信息读取新头像
                AppUser appUser = UserUtils.readAppUser();
                if (appUser != null) {
                    appUser.setAvatar(avatar);
                    UserUtils.writeAppUser(appUser);
                }
                mView.showUpdateSuccessView();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
