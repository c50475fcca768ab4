/*
 * Pairs the view and presenter interfaces of the reading screens: the presenter's fetch methods
 * send requests and report back through the view's list, profile, loadFinish and empty-view
 * callbacks.
 */
package com.minenix.book.module.readmeeting.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.UserCenterVo;

import java.util.List;

/**
 * Description: 阅见 contract
 */
public interface ReadMeetingContract {
    public interface View extends IBaseView {
        //更新“阅见”界面数据
        void updateReadMeetingList(List<BooksVo> data);

        //更新“个人”界面
        void updateUserProfileView(UserCenterVo userCenterVo);

        //更新分页加载完毕状态
        void loadFinish(boolean endFlag);

        /**
         * Used by the presenters when a history or favorites request returns no books.
         */
        void showEmptyView();
    }

    public interface Presenter extends IBasePresenter {

        void getReadMeetingList();

        void getUserProfileInfo();

        void getNextPageList();
    }
}
