/*
 * Pairs the home screen view and presenter in the MVP setup: getUserProfileInfo feeds
 * updateUserProfileView, and getHomepageNavigation feeds updateHomeItemFragments, which builds the
 * home tabs.
 */
package com.minenix.book.module.home.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.HomepageNavigation;
import com.minenix.book.entity.UserCenterVo;

import java.util.List;

public interface HomeContract {

    interface View extends IBaseView {
        //更新首页数据
        void updateHomeItemFragments(List<HomepageNavigation> homepageNavigationList);
        //显示用户中心
        void updateUserProfileView(UserCenterVo userCenterVo);
    }
    interface Presenter extends IBasePresenter {
        //获取用户信息
        void getUserProfileInfo();
        //获取 Fragment数据
        void getHomepageNavigation();

    }
}
