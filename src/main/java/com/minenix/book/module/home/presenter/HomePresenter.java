/*
 * Loads the two pieces of home screen data through BaseModel and pushes them to HomeContract.View.
 * The user profile request is made only when a stored token exists, and its result also refreshes
 * the cached AppUser. Every navigation response, whether success, null body or error, ends with
 * the view receiving a list, which is empty in the last two cases, so the home tabs can still be
 * built.
 */
package com.minenix.book.module.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.HomepageNavigation;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.home.contract.HomeContract;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View, BaseModel>
        implements HomeContract.Presenter {


    public HomePresenter(HomeContract.View pView, BaseModel implModel) {
        super(pView, implModel);
    }

    @Override
    public void getUserProfileInfo() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        // With no stored token nothing is requested, and the view gets no callback at all.
        if (!UserUtils.readUserToken().isEmpty()) {
            paramsMap.put("api_token", UserUtils.readUserToken());
            String requestUrl = "/api/v2/user/profile";
            mModel.doGet(requestUrl, null, paramsMap, UserCenterVo.class, new RequestCallback<UserCenterVo>() {
                @Override
                public void onSuccess(UserCenterVo userCenterVo) {

                    if (userCenterVo != null) {
                        // Stores the fresh user info before the view is updated, so code that
                        // reads UserUtils afterward sees the new data; a missing user block leaves
                        // the cached user as it was.
                        AppUser newAppUser = userCenterVo.getUserInfo();
                        if (newAppUser != null) {
                            UserUtils.writeAppUser(newAppUser);
                        }
                        mView.updateUserProfileView(userCenterVo);
                    } else {
                        // A null body is treated like a network failure and shown as a
                        // pull-to-refresh hint.
                        mView.showErrorView("当前网络不稳定，请下拉刷新");
                    }
                }

                @Override
                public void onError(String msg) {
                    mView.showErrorView(msg);
                }
            });
        }

    }

    @Override
    public void getHomepageNavigation() {
        // The navigation endpoint gets no headers or query parameters, so both maps stay null.
        Map<String, String> paramsMap = null;
        Map<String, String> headersMap = null;
        String requestUrl = "/api/v1/homepage/navigation";
        // TypeToken keeps List<HomepageNavigation> as the target type so the JSON array parses
        // into typed elements despite generic erasure.
        Type jsonType = new TypeToken<List<HomepageNavigation>>() {
        }.getType();
        mModel.doGetArray(requestUrl, headersMap, paramsMap, jsonType, new RequestCallback<List<HomepageNavigation>>() {
            @Override
            public void onSuccess(List<HomepageNavigation> homepageNavigationList) {
                if (homepageNavigationList != null) {
                    mView.updateHomeItemFragments(homepageNavigationList);
                } else {
                    mView.updateHomeItemFragments(new ArrayList<HomepageNavigation>());
                }
            }

            @Override
            public void onError(String msg) {
                mView.showErrorView(msg);
                // An empty list follows the error so the view still gets a navigation update after
                // a failure.
                mView.updateHomeItemFragments(new ArrayList<HomepageNavigation>());
            }
        });

    }
}
