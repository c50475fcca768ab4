/*
 * Declares the view and presenter roles for the login screen. The presenter runs the
 * verification-code, phone, social, Huawei and phone-binding requests, and reports each outcome
 * back through the view callbacks.
 */
package com.minenix.book.module.login.contract;

import com.elbbbird.android.socialsdk.model.SocialUser;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.LoginResultVo;

public interface LoginContract {

    public interface View extends IBaseView{
        //获取验证码成功
         void getCodeSuccess();
        //登录成功
        void loginSuccess(LoginResultVo loginResultVo);
        //提示窗
        void showTips(String errorMsg);
        /**
         * 去绑定手机号
         * @param loginToken 用来绑定手机号的参数
         */
        void toBindPhone(String loginToken);
        //登录流程结束
        void LoginFinish();

        void bindPhoneSuccess();
    }

    public interface Presenter extends IBasePresenter{
        //获取手机验证码
         void getCheckCode(String phone);
        /**
         * 微信登录
         * @param user
         */
        void loginByWechat(SocialUser user);

        void loginByHuaWei(SignInHuaweiId signInResult);

        /**
         * In LoginPresenter this needs an earlier successful getCheckCode, which stores the login
         * token sent along with the code.
         */
        void loginByPhone(String phone, String code);

        void getUserProfileInfo();

        void bindPhone(String token, String phone, String code);
    }
}
