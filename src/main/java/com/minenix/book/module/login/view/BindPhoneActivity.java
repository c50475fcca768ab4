/*
 * Reuses the phone-login screen and its verification-code flow to bind a phone number instead of
 * logging in. login is overridden to call bindPhone, and bindPhoneSuccess announces the login,
 * refreshes VIP state and closes the screen. mFromLogin, fixed in initArgs, records whether the
 * token came from a third-party login or from the stored user, and it decides whether home is
 * opened.
 */
package com.minenix.book.module.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号：界面和验证码流程同手机号登录，确认时改为绑定
 */
@Route(path = "/sayxs/BindPhoneActivity")
public class BindPhoneActivity extends PhoneLoginActivity {

    /**
     * 微信、华为登录后还需绑定手机号时带入的 token；从应用内打开时为空，用当前登录的 token
     */
    private String mToken;
    /**
     * True only when a non-empty token extra was passed.
     */
    private boolean mFromLogin;

    @Override
    protected void initArgs() {
        super.initArgs();
        mToken = getIntent().getStringExtra("token");
        mFromLogin = !TextUtils.isEmpty(mToken);
        if (!mFromLogin) {
            mToken = UserUtils.readUserToken();
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setPageTitle(getString(R.string.account_bind_phone_title));
        ((TextView) contentView.findViewById(R.id.tv_login)).setText(R.string.account_bind_phone);
    }

    @Override
    public void login() {
        // Both flags come from the parent's input checks; when either is false, the tap does
        // nothing.
        if (phoneState && codeState)
            mLoginPresenter.bindPhone(mToken, mMobile, mCode);
    }

    @Override
    public void bindPhoneSuccess() {
        ToastUtils.showToast(getString(R.string.account_bind_phone_success));
        // WechatActivity closes itself on this event, so the login page behind this screen goes
        // away.
        EventBus.getDefault().post(new LoginSuccessEvent());
        mPresenter.updateVipState();
        //登录时绑定的（登录页已关闭），绑定完成才进入首页
        if (mFromLogin || isTaskRoot()) {
            goNextActivity("/sayxs/MainActivity");
        }
        finish();
    }
}
