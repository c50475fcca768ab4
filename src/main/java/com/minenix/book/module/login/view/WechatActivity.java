/*
 * Login screen offering WeChat, Huawei ID, phone number and guest entry. WeChat authorisation
 * results arrive as SSOBusEvent, and success on other login screens arrives as LoginSuccessEvent,
 * both through the EventBus registration in initView. WeChat and Huawei results go to the
 * presenter, which answers with loginSuccess, toBindPhone or an error. mLoginType is read once in
 * initArgs; it decides whether leaving opens the home page and whether the back arrow shows.
 */
package com.minenix.book.module.login.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.event.SSOBusEvent;
import com.huawei.android.hms.agent.HMSAgenta;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.util.HuaWeiUtils;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.LoginResultVo;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.module.login.contract.LoginContract;
import com.minenix.book.module.login.presenter.LoginPresenter;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.widget.textview.TextClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页：微信登录、华为帐号登录、手机号登录、游客登录
 */
@Route(path = "/sayxs/WechatActivity")
public class WechatActivity extends BaseActivity implements LoginContract.View {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @BindView(R.id.huawei_login_container)
    View mHuaweiLogin;
    @BindView(R.id.tv_jump)
    TextView textView;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.tv_login_visit)
    TextView tv_login_visit;

    /**
     * true：应用启动或退出登录后打开，登录页下面没有首页，游客登录和登录成功都要进入首页；
     * false：从应用内打开，关闭后回到原页面
     */
    private boolean mLoginType;
    private LoginContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    @Override
    protected void initArgs() {
        mLoginType = getIntent().getBooleanExtra("LOGIN_TYPE", false);
    }

    @Override
    protected void initView(View view) {
        showTitleBar(false);
        //接收微信授权结果和其他方式的登录成功
        EventBus.getDefault().register(this);
        //华为手机才显示华为帐号登录
        mHuaweiLogin.setVisibility(TextUtils.isEmpty(HuaWeiUtils.getEmuiVersion()) ? View.GONE : View.VISIBLE);
        image_back.setVisibility(mLoginType ? View.GONE : View.VISIBLE);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initProtocolText();
    }

    /**
     * 《用户协议》《隐私政策》可点击
     */
    private void initProtocolText() {
        String userProtocol = getString(R.string.account_user_protocol_link);
        String privacyProtocol = getString(R.string.account_privacy_protocol_link);
        String text = getString(R.string.account_login_protocol_format, userProtocol, privacyProtocol);
        SpannableString spannable = new SpannableString(text);
        // indexOf finds the first occurrence, so each link text must appear whole in the formatted
        // string. A result of -1 would make setSpan throw.
        int userStart = text.indexOf(userProtocol);
        int privacyStart = text.indexOf(privacyProtocol);
        // TextClick gets 1 for the user-agreement span and 0 for the privacy span. The
        // LinkMovementMethod set below is what routes taps to these spans.
        spannable.setSpan(new TextClick(this, 1), userStart, userStart + userProtocol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextClick(this, 0), privacyStart, privacyStart + privacyProtocol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        mPresenter = new LoginPresenter(this, new BaseModel());
    }

    @OnClick(R.id.wechat_login_container)
    public void wechatLogin() {
        //授权结果由 onSSOBusEvent 接收
        SocialSDK.oauthWeChat(this, WECHAT_APP_ID, WECHAT_APP_SECRET);
    }

    @OnClick(R.id.huawei_login_container)
    public void onHuaweiLogin() {
        // A null result shows the error view; rtnCode is not read.
        HMSAgenta.Hwid.signIn(true, new SignInHandler() {
            @Override
            public void onResult(int rtnCode, SignInHuaweiId signInResult) {
                if (signInResult != null) {
                    mPresenter.loginByHuaWei(signInResult);
                } else {
                    showErrorView(getString(R.string.account_huawei_login_failed));
                }
            }
        });
    }

    @OnClick(R.id.tv_phone_login)
    public void onPhoneLoginClick() {
        goNextActivity("/sayxs/PhoneLoginActivity");
    }

    /**
     * 游客登录：不登录直接使用
     */
    @OnClick(R.id.tv_login_visit)
    public void loginVisit() {
        // Same rule as loginSuccess: home is opened only when nothing lies beneath this screen.
        if (mLoginType) {
            goNextActivity("/sayxs/MainActivity");
        }
        finish();
    }

    /**
     * 微信授权结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSOBusEvent(SSOBusEvent event) {
        // TYPE_GET_USER passes the authorised user to the presenter and TYPE_CANCEL shows a toast.
        // Every other type is treated as a failure.
        switch (event.getType()) {
            case SSOBusEvent.TYPE_GET_USER:
                mPresenter.loginByWechat(event.getUser());
                break;
            case SSOBusEvent.TYPE_CANCEL:
                ToastUtils.showToast(getString(R.string.account_login_cancel));
                break;
            default:
                showErrorView(getString(R.string.account_wechat_login_failed));
                break;
        }
    }

    /**
     * 手机号登录、绑定手机号成功后关闭登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        finish();
    }

    @Override
    public void loginSuccess(LoginResultVo loginResultVo) {
        //补全本地用户信息（手机号、会员状态）
        mPresenter.getUserProfileInfo();
        ToastUtils.showToast(getString(R.string.login_success));
        // Example: opened at startup (mLoginType true), it opens home and then closes. Opened from
        // a page inside the app, it only closes back to that page.
        if (mLoginType) {
            goNextActivity("/sayxs/MainActivity");
        }
        finish();
    }

    @Override
    public void toBindPhone(String loginToken) {
        // The token goes to BindPhoneActivity, where a non-empty token makes it open home after
        // binding. This screen stays open until that screen posts LoginSuccessEvent.
        ARouter.getInstance().build("/sayxs/BindPhoneActivity")
                .withString("token", loginToken)
                .navigation();
    }

    /**
     * Empty because this screen has no code-sending step of its own; the same applies to
     * bindPhoneSuccess below.
     */
    @Override
    public void getCodeSuccess() {
    }

    @Override
    public void showTips(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void LoginFinish() {
        finish();
    }

    @Override
    public void bindPhoneSuccess() {
    }
}
