/*
 * Runs the login flows against the backend: requesting a verification code, signing in by phone,
 * social account or Huawei ID, binding a phone, and refreshing the stored profile. Each method
 * builds an ordered parameter map and sends it through the model. The sign-in success callbacks
 * store the API token and an AppUser through UserUtils, tag the user in GrowingIO, notify the view
 * and usually post a LoginSuccessEvent on EventBus. The only state shared across calls is
 * mLoginToken, which getCheckCode sets and which loginByPhone and bindPhone send, so a code must
 * be requested before either of those.
 */
package com.minenix.book.module.login.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbbbird.android.socialsdk.model.SocialToken;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.minenix.book.base.MainApplication;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.BindSuccessVo;
import com.minenix.book.entity.LoginResultVo;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.login.contract.LoginContract;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.SystemUtils;
import com.minenix.book.util.UmengPushUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View, BaseModel> implements LoginContract.Presenter{

    /**
     * Login token returned by the phone-code request. It is null until getCheckCode succeeds, and
     * every later loginByPhone and bindPhone call on this presenter reuses it.
     */
    private String mLoginToken;

    public LoginPresenter(LoginContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getCheckCode(String phone) {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("phone", phone);
        mModel.doPost("/api/login/phone_code", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A missing login_token key does not throw here; only an unparseable reply
                    // reaches the catch.
                    String token = new JSONObject(result).optString("login_token");
                    mLoginToken = token;
                    mView.getCodeSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }

    @Override
    public void loginByPhone(final String phone, String code) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        map.put("phone", phone);
        map.put("code", EnDecryptUtils.md5(code));//验证码md5加密
        // Comes from the preceding getCheckCode; without that call this value is null.
        map.put("login_token", mLoginToken);
        map.put("link_id", SystemUtils.getLinkId(mView.getContext(), "GROWINGIO_CHANNEL_VALUE"));

        mModel.doPost("/api/login/phone_user", null, map, LoginResultVo.class, new RequestCallback<LoginResultVo>() {
            @Override
            public void onSuccess(LoginResultVo loginResultVo) {
                // A null reply is shown as a network-instability message, not as a server error.
                if (loginResultVo != null){
                    // The token is written before the view or any EventBus listener hears of
                    // success, so a following getUserProfileInfo, which reads the token from
                    // UserUtils, sends the new one.
                    UserUtils.writeUserToken(loginResultVo.getApiToken());
                    AppUser appUser = new AppUser();
                    appUser.setPhone(phone);
                    // Only a non-null VIP opening time is copied onto the AppUser.
                    if (loginResultVo.getVip_opening_time() != null){
                        appUser.setVip_opening_time(loginResultVo.getVip_opening_time());
                    }
                    appUser.setUserId(loginResultVo.getUserId());
                    appUser.setLoginToken(loginResultVo.getApiToken());
                    appUser.setNewUser(loginResultVo.isNewUser());
                    UserUtils.writeAppUser(appUser);
                    //GIO 用户登录追踪
                    gioUserTrack(loginResultVo);

                    mView.loginSuccess(loginResultVo);
                    // For a new user the seven_day_tips flag is stored as false.
                    if (loginResultVo.isIsNewUser()) {
                        SpUtils.putBoolean(MainApplication.getInstance(), "seven_day_tips", false);
                    }
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    //添加友盟Alias
                    UmengPushUtils.addUmengPushAlias();
                }else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showTips(errorMsg);
            }
        });
    }


    /**
     * 根据是否是测试环境,将userId设置为GIO用户变量
     */
    private void gioPeopleVariable(boolean isDebug, int userId){
        // Debug builds send a prefixed string and release builds send the numeric id: for userId
        // 42 that is "test---42" against the Integer 42. Any exception from the SDK is printed and
        // not rethrown into the login callback.
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            if (isDebug){
                growingIO.setPeopleVariable("loginUserId", "test---" + userId);
            }else {
                growingIO.setPeopleVariable("loginUserId", Integer.valueOf(userId));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void loginByWechat(final SocialUser user) {
        // A null user is reported as a network failure before any request is made.
        if (user == null) {
            mView.showErrorView("当前网络不稳定，请下拉刷新");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        SocialToken token = user.getToken();
        params.put("union_id", token.getUnionid());
        params.put("open_id", token.getOpenId());
        params.put("nickname", user.getName());
        params.put("head_img_url", user.getAvatar());
        params.put("link_id", SystemUtils.getLinkId(mView.getContext(), "GROWINGIO_CHANNEL_VALUE"));
        mModel.doPost("/api/login/wechat_user", null, params, LoginResultVo.class,
                new RequestCallback<LoginResultVo>() {
                    @Override
                    public void onSuccess(LoginResultVo loginResultVo) {
                        if (loginResultVo != null){
                            AppUser appUser = new AppUser();
                            appUser.setUserId(loginResultVo.getUserId());
                            // The avatar and nickname come from the social profile, not from the
                            // server reply.
                            appUser.setAvatar(user.getAvatar());
                            appUser.setNickName(user.getName());
                            if (loginResultVo.getVip_opening_time() != null){
                                appUser.setVip_opening_time(loginResultVo.getVip_opening_time());
                            }
                            appUser.setLoginToken(loginResultVo.getApiToken());
                            appUser.setNewUser(loginResultVo.isNewUser());
                            //GIO 用户登录追踪
                            gioUserTrack(loginResultVo);
                            //是否需要绑定手机号
                            if (loginResultVo.isNeedBindPhone()) {
                                mView.toBindPhone(loginResultVo.getApiToken());
                            }else {
                                UserUtils.writeUserToken(loginResultVo.getApiToken());
                                UserUtils.writeAppUser(appUser);
                                mView.loginSuccess(loginResultVo);
                                EventBus.getDefault().post(new LoginSuccessEvent());
                            }
                        }else {
                            mView.showErrorView("当前网络不稳定，请下拉刷新");
                        }
                        //添加友盟Alias
                        UmengPushUtils.addUmengPushAlias();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showErrorView(errorMsg);
                    }
                });
    }

    /**
     * 用户登录跟踪
     * @param loginResultVo 登录返回结果
     */
    private void gioUserTrack(LoginResultVo loginResultVo) {
        // For userId 42 this gives "test-42" in debug and "42" otherwise. The people variable set
        // next uses its own prefix.
        String testGioUid = "test-" + loginResultVo.getUserId();
        String realGioUid = String.valueOf(loginResultVo.getUserId());
        String gioUid = NetworkApi.isDebug() ? testGioUid : realGioUid;
        GrowingIO.getInstance().setUserId(gioUid);
        //设置GIO用户变量
        gioPeopleVariable(NetworkApi.isDebug(), loginResultVo.getUserId());
    }

    @Override
    public void loginByHuaWei(final SignInHuaweiId signInResult) {
        Map<String, String> params = new LinkedHashMap<>();
        // The Huawei ID fields map directly onto the request. Unlike the phone and social paths,
        // no link_id is sent.
        params.put("open_id", signInResult.getOpenId());
        params.put("nickname", signInResult.getDisplayName());
        params.put("access_token", signInResult.getAccessToken());
        params.put("avatar", signInResult.getPhotoUrl());
        mModel.doPost("/api/login/huawei_user", null, params, LoginResultVo.class,
                new RequestCallback<LoginResultVo>() {
                    @Override
                    public void onSuccess(LoginResultVo loginResultVo) {
                        if (loginResultVo != null){
                            // The token and AppUser are stored before isNeedBindPhone is checked,
                            // so both are saved in either branch.
                            UserUtils.writeUserToken(loginResultVo.getApiToken());
                            AppUser appUser = new AppUser();
                            appUser.setUserId(loginResultVo.getUserId());
                            appUser.setAvatar(signInResult.getPhotoUrl());
                            appUser.setNickName(signInResult.getDisplayName());
                            appUser.setLoginToken(loginResultVo.getApiToken());
                            if (loginResultVo.getVip_opening_time() != null){
                                appUser.setVip_opening_time(loginResultVo.getVip_opening_time());
                            }
                            UserUtils.writeAppUser(appUser);
                            //GIO 用户登录追踪
                            gioUserTrack(loginResultVo);
                            if (loginResultVo.isNeedBindPhone()) {
                                // The binding screen is opened directly through ARouter, not
                                // through the view, and no token is passed. The LoginSuccessEvent
                                // below is posted in both branches.
                                ARouter.getInstance().build("/sayxs/BindPhoneActivity").navigation();
                            }else {
                                mView.loginSuccess(loginResultVo);
                            }
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        }else {
                            mView.showErrorView("当前网络不稳定，请下拉刷新");
                        }
                        //添加友盟Alias
                        UmengPushUtils.addUmengPushAlias();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showErrorView(errorMsg);
                    }
                });
    }

    @Override
    public void getUserProfileInfo() {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // On success, only a non-null user info replaces the stored AppUser, and the view is not
        // told.
        mModel.doGet("/api/v2/user/profile", null, requestParams, UserCenterVo.class, new RequestCallback<UserCenterVo>() {
            @Override
            public void onSuccess(UserCenterVo userCenterVo) {
                if (userCenterVo != null) {
                    AppUser newAppUser = userCenterVo.getUserInfo();
                    if (newAppUser != null){
                        UserUtils.writeAppUser(newAppUser);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // In this method, only the error path ends the login flow on the view.
                mView.LoginFinish();//登录流程结束
            }
        });
    }

    @Override
    public void bindPhone(String token, String phone, String code) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        // Uses the token passed in rather than the stored one, together with mLoginToken from
        // getCheckCode.
        requestParams.put("api_token", token);
        requestParams.put("phone", phone);
        requestParams.put("login_token", mLoginToken);
        requestParams.put("code", EnDecryptUtils.md5(code));
        mModel.doPost("/api/v2/user/bind_phone", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // The raw reply is parsed here with Gson. Any parse or conversion exception
                    // lands in the catch, which only prints it, so the view gets no callback in
                    // that case.
                    BindSuccessVo bindSuccessVo = gson.fromJson(result, BindSuccessVo.class);
                    if (bindSuccessVo != null) {
                        AppUser appUser = new AppUser();//用户信息
                        appUser.setPhone(phone);
                        appUser.setAvatar(bindSuccessVo.getAvatar());
                        // The new token is written before user_id is converted. If that conversion
                        // throws, the token stays stored while no AppUser is written and
                        // bindPhoneSuccess is not called.
                        UserUtils.writeUserToken(bindSuccessVo.getApi_token());
                        // user_id arrives as a string and is converted with Integer.valueOf. A
                        // non-numeric value throws NumberFormatException.
                        appUser.setUserId(Integer.valueOf(bindSuccessVo.getUser_id()));
                        appUser.setNickName(bindSuccessVo.getNickname());
                        appUser.setNewUser(bindSuccessVo.isIs_new_user());
                        UserUtils.writeAppUser(appUser);
                        mView.bindPhoneSuccess();
                        // As in loginByPhone, a new user has the seven_day_tips flag stored as
                        // false, here after the view is told that binding succeeded.
                        if (bindSuccessVo.isIs_new_user()) {
                            SpUtils.putBoolean(MainApplication.getInstance(), "seven_day_tips", false);
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }
}
