/*
 * Pairs the presenter and view interfaces for the activity detail screen. The presenter loads the
 * detail and sends the join request. The view receives the loaded data and a separate success or
 * error for joining.
 */
package com.minenix.book.module.activity.detail.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.ActivityDetailVo;

public class ActivityDetailContract {
    public interface Presenter extends IBasePresenter {
        void requestActivityDetailData(final String itemId);

        void requestJoinActivity(final String itemId);
    }

    public interface View extends IBaseView {
        void updateActivityDeatilView(ActivityDetailVo data);

        /**
         * Called after a detail load succeeds or fails, so the view can end its loading state.
         */
        void loadFinish();

        void onJoinSuccess(String postId);

        void onJoinError(String errorMsg);
    }
}
