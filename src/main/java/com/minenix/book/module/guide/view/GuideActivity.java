/*
 * Start-up screen that first checks the app version, then either shows the guide pages or runs the
 * agreement and login routing. initView marks the guide as opened and starts UpgradePresenter's
 * version check. Its controlJump callback keeps the returned AppVersion and chooses between the
 * guide pager and initAgreement. On the logged-in path GuidePresenter fetches an advert, and
 * bindAdvertData routes to the advert screen or MainActivity, forwarding the AppVersion under
 * KEY_DATA.
 */
package com.minenix.book.module.guide.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AdvertVo;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.impl.OnClickListener;
import com.minenix.book.module.guide.contract.GuideContract;
import com.minenix.book.module.guide.presenter.GuidePresenter;
import com.minenix.book.module.usercenter.contract.UpgradeContract;
import com.minenix.book.module.usercenter.presenter.UpgradePresenter;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.util.VersionUtils;
import com.minenix.book.widget.dialog.AgreementDialogFragment;

/**
 * 引导页
 */

@Route(path = "/sayxs/GuideActivity")
public class GuideActivity extends BaseActivity implements UpgradeContract.View, GuideContract.View {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Set in controlJump before any route that reads it, and forwarded to the next screen by
     * bindAdvertData.
     */
    private AppVersion mAppVersion;
    private UpgradeContract.Presenter mPresenter;
    private GuideContract.Presenter mGuidePresenter;
    private boolean mIsSupportBack;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View root) {
        //记录是否已经打开过引导页或者更新弹窗
        UserUtils.writeHasOpen();
        showTitleBar(false);
        // The pager stays hidden until showGuideView, so no guide page shows while the version
        // check runs.
        mViewPager.setVisibility(View.GONE);
        mPresenter = new UpgradePresenter(this, new BaseModel());
        mGuidePresenter = new GuidePresenter(this, new BaseModel());
        // Routing continues only when the presenter calls back into controlJump.
        mPresenter.checkAppVersion(false);
    }

    /**
     * 显示引导页信息
     */
    private void showGuideView() {
        UserUtils.writeHasOpen();
        mViewPager.setVisibility(View.VISIBLE);
        // A new GuideAdapter supplies the four guide pages, and its last page leads on to
        // MainActivity.
        mViewPager.setAdapter(new GuideAdapter(this));
    }

    @Override
    public void controlJump(AppVersion appVersion) {
        mAppVersion = appVersion;

        // Holds the value from VersionUtils.getVersionCode, which the first-run branch records
        // through writeUpdateOpened.
        int versionName = VersionUtils.getVersionCode(this);
        //判断是否打开引导页的方法
        if (UserUtils.readHasOpen()) {
            initAgreement();
        } else {
            //记录是否已经打开过引导页或者更新弹窗
            UserUtils.writeUpdateOpened(versionName);
            showGuideView();
        }
    }

    /**
     * When agreement_state is true, the agreement dialog decides the route, and its answer is
     * stored back under the same key. Otherwise the user goes to WeChat login when there is no
     * token; with one, the advert is requested and bindAdvertData goes on to the advert or
     * MainActivity. Each branch ends by finishing this activity.
     */
    private void initAgreement() {
        boolean booleanState = SpUtils.getBoolean(this, "agreement_state");

        if (booleanState) {
            /** 显示隐私协议弹窗 */
            AgreementDialogFragment dialog = AgreementDialogFragment.newInstance()
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(boolean agreementState) {
                            // Accepting finishes this screen without opening another; declining
                            // opens WeChat login with LOGIN_TYPE true before finishing.
                            if (agreementState) {
                                finish();
                            } else {
                                ARouter.getInstance().build("/sayxs/WechatActivity")
                                        .withBoolean("LOGIN_TYPE", true).navigation();
                                finish();
                            }

                            // finish() only schedules the activity's end, so this write still runs
                            // after either branch.
                            SpUtils.putBoolean(GuideActivity.this, "agreement_state", agreementState);
                        }
                    });
            FragmentManager manager = getSupportFragmentManager();
            String tag = AgreementDialogFragment.class.getSimpleName();
            // VdsAgent.showDialogFragment gets the same manager and tag so the SDK records this
            // dialog.
            dialog.show(manager, tag);
            VdsAgent.showDialogFragment(dialog, manager, tag);
        } else {
            String token = UserUtils.readUserToken();
            if (token.isEmpty()) { //token为空
                ARouter.getInstance().build("/sayxs/WechatActivity")
                        .withBoolean("LOGIN_TYPE", true).navigation();
                finish();
            } else { //token不为空，先取开屏广告，bindAdvertData 再跳转
                // Screen size in pixels as strings, for example "1080" and "1920"; this screen
                // stays open until bindAdvertData routes onward and finishes it.
                mGuidePresenter.requestAdvertData(String.valueOf(getResources().getDisplayMetrics().widthPixels),
                        String.valueOf(getResources().getDisplayMetrics().heightPixels));
            }
        }
    }

    @Override
    public void bindAdvertData(AdvertVo advertData) {
        // A null advert or one with an empty cover, as after a failed request, goes to
        // MainActivity with the AppVersion bundled; otherwise the advert and the AppVersion both
        // travel as parcelable extras to AdvertActivity.
        if (advertData == null || TextUtils.isEmpty(advertData.getCover())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_DATA", mAppVersion);
            goNextActivity("/sayxs/MainActivity", bundle);
            finish();
        } else {
            //跳转广告页
            ARouter.getInstance().build("/sayxs/AdvertActivity")
                    .withParcelable("ADVERT_DATA", advertData)
                    .withParcelable("KEY_DATA", mAppVersion)
                    .navigation();
            finish();
        }
    }
}
