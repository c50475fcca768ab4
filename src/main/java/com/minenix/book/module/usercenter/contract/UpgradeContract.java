/*
 * MVP contract for the version check: the presenter asks whether a newer version exists, and the
 * view decides where to navigate from the result.
 */
package com.minenix.book.module.usercenter.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.AppVersion;

/**
 * 版本检查
 */
public interface UpgradeContract {

    interface View extends IBaseView {
        //根据版本信息跳转，请求失败时为 null
        void controlJump(AppVersion appVersion);
    }

    interface Presenter extends IBasePresenter {
        //检查新版本，showUpgradeTips 为 true 时弹出更新提示
        void checkAppVersion(boolean showUpgradeTips);
    }
}
