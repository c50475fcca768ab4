/*
 * Runs the settings screen. initArgs reads an optional AppVersion from the "KEY_DATA" extra, and
 * initView adds a red dot beside the version row, shown when getNeedUpdate is 1 or 2. initData
 * toggles the account-only rows by the stored token, restores the "back_play" switch and shows the
 * cache size and version name. It also creates the presenter and push service that the click
 * handlers use later. Logout (after confirmation) and account removal both clear the stored token
 * and user, route to WechatActivity, finish and rebind push as a guest.
 */
package com.minenix.book.module.usercenter.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.module.usercenter.contract.UpgradeContract;
import com.minenix.book.module.usercenter.presenter.UpgradePresenter;
import com.minenix.book.util.CacheUtils;
import com.minenix.book.util.ChannelUtils;
import com.minenix.book.util.DeviceUtils;
import com.minenix.book.util.PushUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.util.VersionUtils;
import com.minenix.book.widget.dialog.ConfirmLoginOutDialogFragment;
import com.minenix.book.widget.textview.WidgetTextView;

/**
 * 设置
 */
@Route(path = "/sayxs/SettingActivity")
public class SettingActivity extends BaseActivity implements UpgradeContract.View {
    @BindView(R.id.wtv_version)
    WidgetTextView mVersionWTV;
    @BindView(R.id.wtv_about_us)
    WidgetTextView mAboutusWTV;
    @BindView(R.id.wtv_cache)
    WidgetTextView mCacheWTV;
    @BindView(R.id.btn_login_out)
    Button mBtnLoginout;
    @BindView(R.id.wtv_private)
    WidgetTextView wtv_private;
    @BindView(R.id.wtv_destory)
    WidgetTextView wtv_destory;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.switch_button)
    SwitchView switchButton;
    /**
     * Null when the activity starts without extras or without KEY_DATA; in that case the red dot
     * stays hidden.
     */
    private AppVersion mAppVersion;
    private CloudPushService mPushService;
    /**
     * The red-dot view inside the inflated tips layout. It is hidden again as soon as a version
     * check is started.
     */
    private View mViewVersionRight;
    private UpgradeContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAppVersion = (AppVersion) bundle.getSerializable("KEY_DATA");
        }
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.setting));
        showUpgradeTipsView();
    }

    private void showUpgradeTipsView() {
        // Inflated with no parent and then added to the version row's left extra container.
        View collectionView = LayoutInflater.from(this).inflate(R.layout.layout_tips_reddot, null);
        mViewVersionRight = collectionView.findViewById(R.id.view_tips);
        mVersionWTV.getLeftExtraContainer().addView(collectionView);
        // Hidden by default. For example, getNeedUpdate() returning 0 or 3 leaves it hidden, while
        // 1 or 2 shows it.
        mViewVersionRight.setVisibility(View.GONE);
        if (mAppVersion != null) {
            switch (mAppVersion.getNeedUpdate()) {
                case 1:
                case 2:
                    mViewVersionRight.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void initData() {
        // An empty or null token means no logged-in user, so the logout button and the
        // account-removal row are hidden.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            mBtnLoginout.setVisibility(View.GONE);
            wtv_destory.setVisibility(View.GONE);
        } else {
            mBtnLoginout.setVisibility(View.VISIBLE);
            wtv_destory.setVisibility(View.VISIBLE);
        }
         // The switch starts from the stored back_play flag, and the listener below writes the
         // flag back on each toggle.
         boolean state = SpUtils.getBoolean(this, "back_play");
        switchButton.setOpened(state);
        try {
            // If reading the cache size throws, the exception is only printed and the row keeps
            // its layout text.
            mCacheWTV.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCacheWTV.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clearing runs on a new thread. The label and toast below are set at once without
                // waiting, so they can appear before clearing has finished.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CacheUtils.clearAllCache(SettingActivity.this);
                    }
                }).start();
                mCacheWTV.setText(R.string.empty_cache);
                Toast toast = Toast.makeText(SettingActivity.this, R.string.clear_cache_success, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
        // checkAppVersion uses mPresenter and bindPushAsGuest uses mPushService, so both depend on
        // this method having run first.
        mPresenter = new UpgradePresenter(this, new BaseModel());
        mPushService = PushServiceFactory.getCloudPushService();
        PushUtils.searchTagList(mPushService);


        String versionCodes = VersionUtils.getVersionName(this);
        // For example, a version name of 1.2.3 is shown as "v1.2.3".
        tv_version.setText("v" + versionCodes);
        switchButton.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The switch's shown state is changed here by toggleSwitch, in step with the
                // stored flag.
                view.toggleSwitch(true);
                SpUtils.putBoolean(SettingActivity.this, "back_play", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                SpUtils.putBoolean(SettingActivity.this, "back_play", false);
            }
        });


    }


    @OnClick(R.id.wtv_version)
    public void checkAppVersion() {
        mPresenter.checkAppVersion(true);
        // The red dot is cleared as soon as the check is started, whatever the check returns.
        mViewVersionRight.setVisibility(View.GONE);
    }

    /**
     * Counts taps on wtv_develop for the life of this activity instance; it is never reset.
     */
    int clickTimes = 0;

    @OnClick(R.id.wtv_develop)
    public void checkDevelop() {
        clickTimes++;
        // The modulo makes the call fire on the 9th, 19th, 29th tap and so on.
        if (clickTimes % 10 == 9) {
            ChannelUtils.getChannelId(this);
        }
    }

    @OnClick(R.id.wtv_private)
    public void PrivateXiyi() {
        // Routes by path through the base class helper, as the about-us row does.
        goNextActivity("/sayxs/AgreementActivity");
    }

    @OnClick(R.id.wtv_destory)
    public void destoryCount() {
        // Clears the stored token and user and the account's push binding like logout does, then
        // opens WechatActivity without the LOGIN_TYPE extra.
        UserUtils.writeUserToken("");
        UserUtils.writeAppUser(new AppUser());
        goNextActivity("/sayxs/WechatActivity");
        finish();
        // Runs after finish(). finish only schedules the close, so this method still completes and
        // can use mPushService.
        bindPushAsGuest();
    }

    /**
     * The device stops getting the account's pushes. It uses the service obtained in initData.
     */
    private void bindPushAsGuest() {
        // The account is unbound first, then type-1 tags, then a Guest tag and a channel derived
        // from the device manufacturer are bound.
        PushUtils.unBindAccount(mPushService);
        PushUtils.unBindTag(mPushService, 1, null);
        String manufacturer = DeviceUtils.getManufacturer();
        String umeng_channel = PushUtils.getDeviceChannel(manufacturer);
        PushUtils.bindTag(mPushService, 1, new String[]{"Guest", umeng_channel}, null);
    }

    @OnClick(R.id.wtv_about_us)
    public void onAboutUsClick() {
        goNextActivity("/sayxs/AboutUsActivity");
    }

    @OnClick(R.id.btn_login_out)
    public void onLoginOut() {

        // Nothing is cleared until the user confirms in this dialog; dismissing it leaves the
        // login in place.
        ConfirmLoginOutDialogFragment fragment = ConfirmLoginOutDialogFragment.newInstance()
                .setOnConfirmListener(new ConfirmLoginOutDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Local login state is cleared before navigating. The push calls run after
                        // finish().
                        UserUtils.writeUserToken("");
                        UserUtils.writeAppUser(new AppUser());
                        ARouter.getInstance()
                                .build("/sayxs/WechatActivity")
                                .withBoolean("LOGIN_TYPE", true)
                                .navigation();
                        // Only logout reports RESULT_OK to the caller; destoryCount finishes
                        // without setting a result.
                        setResult(RESULT_OK);
                        finish();

                        bindPushAsGuest();
                    }
                });
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        String tag = ConfirmLoginOutDialogFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        // The dialog is shown with the class simple name as its tag, and VdsAgent is notified of
        // the same show.
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @Override
    public void controlJump(AppVersion appVersion) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and @OnClick handlers are wired only after this bind call.
        ButterKnife.bind(this);
    }
}
