/*
 * Defines the view and presenter pair for the user's own activity list. The view receives rows
 * through updateActivityView, an empty state through showEmptyView, and the end of each request
 * through loadFinish.
 */
package com.minenix.book.module.activity.mine.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.ActivityVo;

import java.util.List;

/**
 * 我参加的活动列表
 */
public class MyActivityContract {
    public interface View extends IBaseView {
        void updateActivityView(List<ActivityVo> data);

        /**
         * 请求结束（成功或失败）时调用
         */
        void loadFinish();

        void showEmptyView();
    }

    public interface Presenter extends IBasePresenter {
        void requestActivityData();
    }
}
