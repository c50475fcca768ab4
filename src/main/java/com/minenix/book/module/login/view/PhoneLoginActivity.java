/*
 * Runs phone-number login. Two text watchers keep the typed number and code in mMobile and mCode,
 * and set phoneState and codeState, which gate the send-code and login clicks. Both requests go to
 * LoginPresenter, and its callbacks drive the screen: getCodeSuccess starts a once-per-second
 * countdown on the send button through CheckCodeCountDownHandler. On loginSuccess the user is
 * either offered a switch to WeChat login or taken through the shared success path, which binds
 * the push account and tags, posts LoginSuccessEvent, asks SyncVipPresenter to refresh VIP state
 * and opens the main screen. initData creates the handler and presenters, so it must run before
 * any click or callback.
 */
package com.minenix.book.module.login.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.LoginResultVo;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.module.login.contract.LoginContract;
import com.minenix.book.module.login.presenter.LoginPresenter;
import com.minenix.book.module.usercenter.contract.SyncVipContract;
import com.minenix.book.module.usercenter.presenter.SyncVipPresenter;
import com.minenix.book.util.DeviceUtils;
import com.minenix.book.util.PushUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.AnotherAccountLoginDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the activity with ARouter under this path so that navigation by path string can open
 * it.
 */
@Route(path = "/sayxs/PhoneLoginActivity")
public class PhoneLoginActivity extends BaseActivity implements LoginContract.View, SyncVipContract.View {
    private static final String TAG = "PhoneLoginActivity";
    @BindView(R.id.et_mobile)
    public EditText mMobileET;
    @BindView(R.id.et_check_code)
    public EditText mCheckCodeET;
    @BindView(R.id.btn_send_check_code)
    public TextView mSendCheckCodeBTN;
    @BindView(R.id.btn_login)
    protected Button mLoginBTN;
    protected CheckCodeCountDownHandler mCheckCodeCountDownHandler;

    private String mFormatCountDown;
    protected LoginContract.Presenter mLoginPresenter;
    protected String mMobile;
    protected String mCode;
    public SyncVipContract.Presenter mPresenter;
    /**
     * Seconds left on the send-code countdown. The handler shows and decrements it on each tick
     * and sets it back to 60 when it reaches 0.
     */
    protected int currentTime = 60;
    private CloudPushService mPushService;
    /**
     * Set only by the mobile watcher. It is true while the trimmed input starts with "1" and is
     * exactly 11 characters long.
     */
    protected boolean phoneState = false;
    /**
     * codeState is true while the trimmed code field is non-empty.
     */
    protected boolean codeState = false;//记录手机号和验证码的状态


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBarLine(true);
        setPageTitle(getString(R.string.phone_login_title));
        mMobileET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so mMobile is already current when
                // phoneState changes. An empty field gives "" rather than null.
                mMobile = TextUtils.isEmpty(s) ? "" : s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString().trim();
                // For example, "1" followed by ten digits passes, while ten digits or a leading
                // "0" fall to the gray branch. Only the style and the flag change here; the button
                // is not enabled or disabled, and sendCheckCode checks phoneState instead.
                if (mobile.startsWith("1") && mobile.length() == 11) {
                    mSendCheckCodeBTN.setBackground(getResources().getDrawable(R.drawable.shape_code_red));
                    phoneState = true;
                    mSendCheckCodeBTN.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mSendCheckCodeBTN.setBackground(getResources().getDrawable(R.drawable.shape_code_gray));
                    mSendCheckCodeBTN.setTextColor(getResources().getColor(R.color.text_color_main));
                    phoneState = false;
                }

            }
        });
        mCheckCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCode = TextUtils.isEmpty(s) ? "" : s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank code counts as ready, even a single character; there is no length
                // check.
                if (s.toString().trim().length() > 0) {
                    mLoginBTN.setBackground(getResources().getDrawable(R.mipmap.login_back_red));
                    codeState = true;
                } else {
                    mLoginBTN.setBackground(getResources().getDrawable(R.mipmap.login_back_gray));
                    codeState = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The no-argument Handler constructor binds it to the looper of the thread running
        // initData, and handleMessage will run on that thread.
        mCheckCodeCountDownHandler = new CheckCodeCountDownHandler();
        // Format string for the countdown label; it receives one int, the seconds left.
        mFormatCountDown = getString(R.string.format_count_down);
        // 获取CloudPushService对象
        mPushService = PushServiceFactory.getCloudPushService();
        mLoginPresenter = new LoginPresenter(this, new BaseModel());
        mPresenter = new SyncVipPresenter(this, new BaseModel());
    }

    @OnClick(R.id.btn_send_check_code)
    public void sendCheckCode() {
        // Ignored unless the number passed the format check. The request sends the trimmed text
        // held in mMobile.
        if (phoneState)
            mLoginPresenter.getCheckCode(mMobile);
    }

    @Override
    public void getCodeSuccess() {
        // Starts the countdown chain. Each handled message schedules the next one, so this single
        // message leads to about 60 ticks one second apart.
        mCheckCodeCountDownHandler.sendEmptyMessage(COUNT_DOWN_MESSAGE_TYPE);
    }

    @Override
    public void LoginFinish() {
        finish();
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
    }

    @Override
    public void toBindPhone(String unionId) {
    }

    @Override
    public void showTips(String tip) {
        // Concatenating with "" turns a null tip into the text "null" rather than passing null on.
        ToastUtils.showToast("" + tip);
    }

    @OnClick(R.id.tv_login)
    public void login() {
        // Needs both a well-formed number and a non-empty code. Otherwise the click does nothing
        // and shows no message.
        if (phoneState && codeState)
            mLoginPresenter.loginByPhone(mMobile, mCode);
    }

    public static final int COUNT_DOWN_MESSAGE_TYPE = 1;

    /**
     * Inner, non-static class, so it can update mSendCheckCodeBTN and currentTime directly.
     */
    public class CheckCodeCountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN_MESSAGE_TYPE) {
                // Trace: the first tick shows 60 and leaves 59. The tick that finds 0 re-enables
                // the button, restores its label and resets the count to 60, so the labels run
                // from 60 down to 1 while the button stays disabled.
                if (currentTime > 0) {
                    mSendCheckCodeBTN.setText(String.format(mFormatCountDown, currentTime));
                    --currentTime;
                    mSendCheckCodeBTN.setEnabled(false);
                    this.sendEmptyMessageDelayed(COUNT_DOWN_MESSAGE_TYPE, 1000);
                } else {
                    mSendCheckCodeBTN.setEnabled(true);
                    mSendCheckCodeBTN.setText(R.string.get_check_code);
                    currentTime = 60;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler stops touching the views of the destroyed
        // activity. The null check covers destruction before initData has run.
        if (mCheckCodeCountDownHandler != null) {
            mCheckCodeCountDownHandler.removeMessages(COUNT_DOWN_MESSAGE_TYPE);
        }
    }

    @Override
    public void loginSuccess(LoginResultVo loginInfo) {
        // When the result reports another account, a dialog comes before the usual success steps.
        // Confirm opens the WeChat login route instead, and cancel runs the usual steps.
        if (loginInfo.isHasAnotherAccount()) {
            AnotherAccountLoginDialogFragment dialogFragment = AnotherAccountLoginDialogFragment.newInstance()
                    .setContent(String.format(getString(R.string.another_wechat_account_login_tips), loginInfo.getAnotherAccountVip()))
                    .setConfirmText(getString(R.string.wechat_login))
                    .setOnConfirmListener(new AnotherAccountLoginDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            goNextActivity("/sayxs/WechatActivity");
                        }

                        @Override
                        public void onCancel() {
                            handlePhoneLoginSuccessNavigation();
                        }
                    });
            FragmentManager fm = getSupportFragmentManager();
            String tag = this.getClass().getSimpleName();
            dialogFragment.show(fm, tag);
            // VdsAgent receives the same dialog, manager and tag right after show().
            VdsAgent.showDialogFragment(dialogFragment, fm, tag);
        } else {
            handlePhoneLoginSuccessNavigation();
        }
    }

    private void handlePhoneLoginSuccessNavigation() {
        // Push binding reads the stored token and user at this point. finish() only marks the
        // activity as finishing, so the toast, event, VIP refresh and navigation after it still
        // run.
        bindMessage();
        Toast toast = Toast.makeText(PhoneLoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        finish();
        EventBus.getDefault().post(new LoginSuccessEvent());
        mPresenter.updateVipState();
        goNextActivity("/sayxs/MainActivity");
    }

    /**
     * 绑定标签
     */
    private void bindMessage() {
        String mToken = UserUtils.readUserToken();
        // isLogin is true when the token is empty, which selects the guest tags below.
        boolean isLogin = TextUtils.isEmpty(mToken);
        AppUser mAppUser = UserUtils.readAppUser();
        String vipState = UserTypeUtils.getVipState2();
        String mDeviceManufacturer = DeviceUtils.getManufacturer();
        // The channel tag is derived from the device manufacturer.
        String umeng_channel = PushUtils.getDeviceChannel(mDeviceManufacturer);
        if (!isLogin) {
            //正常用户体系
            PushUtils.bindAccount(mPushService, "suanai_" + mAppUser.getUserId());
            PushUtils.bindTag(mPushService, 1, new String[]{vipState, umeng_channel}, null);
        } else {
            //游客用户体系
            PushUtils.bindTag(mPushService, 1, new String[]{"Guest", umeng_channel}, null);
        }
    }

    @Override
    public void bindPhoneSuccess() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods on this activity.
        ButterKnife.bind(this);
    }
}
