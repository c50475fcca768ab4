/*
 * Asks the server whether a newer Android build exists and decides whether the view moves on at
 * once or also shows an upgrade tips dialog that cannot be cancelled. checkAppVersion posts the os
 * type, then branches on the returned needUpdate value. Every path ends in a call to the view's
 * controlJump, which receives null when the request fails. When tips are requested for a new
 * version, the dialog's update button starts an APK download through the model. Progress is fed
 * into the dialog, and download errors are sent back to the view.
 */
package com.minenix.book.module.usercenter.presenter;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.http.ProgressCallback;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.usercenter.contract.UpgradeContract;
import com.minenix.book.widget.dialog.UpgradeDialogFragment;
import com.minenix.book.widget.dialog.UpgradeTipsDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpgradePresenter extends BasePresenter<UpgradeContract.View, BaseModel> implements UpgradeContract.Presenter {

    public UpgradePresenter(UpgradeContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void checkAppVersion(final boolean showUpgradeTips) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("os_type", "android");
        Log.e("checkAppVersion", "checkAppVersion: "+System.currentTimeMillis());
        mModel.doPost("/api/server/version", null, params, AppVersion.class, new RequestCallback<AppVersion>() {
            @Override
            public void onSuccess(final AppVersion appVersion) {
                if (appVersion != null) {
                    // Cases 1 and 2 share one branch, and any other value, such as 0, takes the
                    // default.
                    switch (appVersion.getNeedUpdate()) {
                        // 有新版本
                        case 1:
                        case 2:
                            // controlJump is called before the dialog is built, so the view is
                            // told about the version whether or not the tips appear. A cancel in
                            // the dialog calls it a second time.
                            mView.controlJump(appVersion);
                            if (showUpgradeTips) {
                                final UpgradeTipsDialogFragment upgradeTipsDialogFragment = UpgradeTipsDialogFragment.newInstance();
                                // Not cancelable, so back presses and taps outside the dialog do
                                // not close it.
                                upgradeTipsDialogFragment.setCancelable(false);
                                UpgradeTipsDialogFragment fragment = upgradeTipsDialogFragment.setAppVersion(appVersion)
                                        .setUpdateClickListener(new UpgradeTipsDialogFragment.UpdateClickListener() {
                                            @Override
                                            public void update() {
                                                String apkUrl = appVersion.getApkUrl();
                                                // An empty or null apk URL makes the update tap do
                                                // nothing, and the view gets no message.
                                                if (!TextUtils.isEmpty(apkUrl)) {
                                                    mModel.downloadFile(apkUrl, new ProgressCallback() {
                                                        @Override
                                                        public void onProgress(int progress) {
                                                            // Negative progress values are dropped, so the
                                                            // dialog only receives 0 or more. For example, -1 is
                                                            // ignored and 42 is shown.
                                                            if (progress >= 0) {
                                                                upgradeTipsDialogFragment.updateProgress(progress);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String errorMessage) {
                                                            mView.showErrorCode(errorMessage);
                                                            // Only the optional update (1) has a cancel, so only it closes here.
                                                            if (appVersion.getNeedUpdate() == 1) {
                                                                upgradeTipsDialogFragment.dismissAllowingStateLoss();
                                                            }
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void cancel() {
                                                mView.controlJump(appVersion);
                                            }
                                        });
                                // Assumes the view's context is a BaseActivity, because the cast
                                // throws ClassCastException otherwise.
                                FragmentManager fragmentManager = ((BaseActivity) mView.getContext()).getSupportFragmentManager();
                                String tag = UpgradeDialogFragment.class.getSimpleName();
                                fragment.show(fragmentManager, tag);
                                // Reports the same fragment, manager and tag to the GrowingIO
                                // tracking agent after the real show call.
                                VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
                            }
                            break;

                        default:
                            mView.controlJump(appVersion);
                            break;
                    }
                }else {
                    mView.controlJump(appVersion);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorCode(errorMessage);
                // A failed check still lets the view proceed, with null passed as the version.
                mView.controlJump(null);
            }
        });
    }
}
