/*
 * Presenter that refreshes the stored user by fetching the v2 profile and writing its user info
 * back through UserUtils. Anything that later reads the stored user then sees the current
 * membership state. It never calls its view, and failures are only logged.
 */
package com.minenix.book.module.usercenter.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.usercenter.contract.SyncVipContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SyncVipPresenter extends BasePresenter<SyncVipContract.View, BaseModel> implements SyncVipContract.Presenter {

    public SyncVipPresenter(SyncVipContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    /**
     * 重新获取个人信息并保存，本地的会员状态随之更新。调用方可能已经关闭，所以不回调界面
     */
    @Override
    public void updateVipState() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        mModel.doGet("/api/v2/user/profile", null, params, UserCenterVo.class, new RequestCallback<UserCenterVo>() {
            @Override
            public void onSuccess(UserCenterVo userCenterVo) {
                // A null response or a missing user info leaves the previously stored user
                // untouched rather than clearing it.
                if (userCenterVo != null) {
                    AppUser appUser = userCenterVo.getUserInfo();
                    if (appUser != null) {
                        UserUtils.writeAppUser(appUser);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed sync leaves the old membership state in place, with no retry.
                LogUtils.i(errorMessage);
            }
        });
    }
}
