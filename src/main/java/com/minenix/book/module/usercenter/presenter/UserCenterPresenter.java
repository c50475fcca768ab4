/*
 * Loads data for the user center screen from the server and hands it to the view: the profile,
 * sign-in info and ad page config. It also sends a fire-and-forget report of a successful share.
 * Profile and sign-in requests are sent only when a user token is stored, and without one they
 * return with no view callback. A received profile user is saved locally, reported as GrowingIO
 * people variables through the three gio helpers, and then passed to the view. The helpers print
 * and swallow the exceptions they catch.
 */
package com.minenix.book.module.usercenter.presenter;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignTypeVo;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.usercenter.contract.UserCenterContract;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.View, BaseModel> implements UserCenterContract.Presenter {

    public UserCenterPresenter(UserCenterContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getUserProfileInfo() {
        Map<String, String> params = new LinkedHashMap<>();
        // With an empty token the method returns without touching the view.
        if (!UserUtils.readUserToken().isEmpty()) {
            params.put("api_token", UserUtils.readUserToken());
            mModel.doGet("/api/v2/user/profile", null, params, UserCenterVo.class, new RequestCallback<UserCenterVo>() {
                @Override
                public void onSuccess(UserCenterVo userCenterVo) {
                    if (userCenterVo != null) {
                        AppUser newAppUser = userCenterVo.getUserInfo();
                        if (newAppUser != null) {
                            // Saved before the view update runs. When the response has no user
                            // info, nothing is saved or reported, but the view is still updated.
                            UserUtils.writeAppUser(newAppUser);
                            gioTrack(newAppUser);
                            gioPeopleLast();
                            gioPeopleIsTest();
                        }
                        mView.updateUserProfileView(userCenterVo);
                    } else {
                        // A null body with no error is shown as a fixed pull-to-refresh hint
                        // instead of a server message.
                        mView.showErrorView("当前网络不稳定，请下拉刷新");
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showErrorView(errorMessage);
                }
            });
        }
    }

    private void gioPeopleIsTest(){
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            // Stores "true" or "false" from NetworkApi.isDebug() as a string value.
            growingIO.setPeopleVariable("is_test_http", NetworkApi.isDebug()?"true":"false");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gioPeopleLast(){
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            // gioTrack has just set last_visit to "Android", and this call writes the same key
            // with the lower-case value.
            growingIO.setPeopleVariable("last_visit", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报用户属性到 GrowingIO
     */
    private void gioTrack(AppUser appUser) {
        String userVip = appUser.getUserVip();
        try {
            // Starts as visitor, so an empty value and any unlisted value both map to it. For
            // example, "gold" stays visitor, while "book_vip" passes through unchanged.
            String vip_type = "visitor";
            if (TextUtils.isEmpty(userVip)) {
                vip_type = "visitor";
            } else if (TextUtils.equals(userVip, "vip") ){
                vip_type = "vip";
            } else if (TextUtils.equals(userVip, "book_vip") ){
                vip_type = "book_vip";
            }else if (TextUtils.equals(userVip, "free_vip") ){
                vip_type = "free_vip";
            }else if (TextUtils.equals(userVip, "life_vip") ){
                vip_type = "life_vip";
            }


            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("last_visit", "Android");
            jsonObject.put("vip_type", vip_type);
            // A null register platform removes the key rather than storing it, as JSONObject.put
            // does with null values.
            jsonObject.put("register_platform", appUser.getRegister_platform());
            growingIO.setPeopleVariable(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getSignInfo() {
        Map<String, String> params = new LinkedHashMap<>();
        if (!UserUtils.readUserToken().isEmpty()) {
            params.put("api_token", UserUtils.readUserToken());
            mModel.doGet("/api/v1/user/sign", null, params, SignInfoVo.class, new RequestCallback<SignInfoVo>() {
                @Override
                public void onSuccess(SignInfoVo signInfoVo) {
                    if (signInfoVo != null) {
                        // As with the profile, a null body maps to the fixed hint rather than an
                        // error message.
                        mView.bindSignInfoData(signInfoVo);
                    } else {
                        mView.showErrorView("当前网络不稳定，请下拉刷新");
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showErrorView(errorMessage);
                }
            });
        }
    }

    @Override
    public void shareSuccess(String shareToken) {

        Map<String, String> params = new LinkedHashMap<>();
        // Unlike the two GET methods, no token check is made. The current token is sent as is,
        // even when empty, and type is fixed to sign.
        params.put("share_token", shareToken);
        params.put("api_token", UserUtils.readUserToken());
        params.put("type", "sign");

        // The server reply is only logged, and neither outcome reaches the view.
        mModel.doPost("/api/v1/share/add", null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.i(info);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }

    @Override
    public void getPageAdver() {

        Map<String, String> params = new LinkedHashMap<>();
        params.put("api_token", UserUtils.readUserToken());
        params.put("place_type", "5");

        mModel.doPost("/api/v1/ad/page/config", null, params, SignTypeVo.class, new RequestCallback<SignTypeVo>() {
            @Override
            public void onSuccess(SignTypeVo signTypeVo) {
                // The body is passed through unchecked, so it may be null here as well.
                mView.getSignType(signTypeVo);
            }

            @Override
            public void onError(String errorMessage) {
                errorMessage.toString();
                // On failure the view also receives null, so getSignType must accept null from
                // both paths.
                mView.getSignType(null);
            }
        });
    }
}
