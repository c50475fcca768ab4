/*
 * Contract between the activity-participants screen and its presenter: the presenter loads users
 * for a given activity id, and the view receives the list, then loadFinish when the request ends.
 */
package com.minenix.book.module.activity.user.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.ActivityUserVo;

import java.util.List;

public class ActivityUserContract {
    public interface View extends IBaseView {
        void updateActivityUserView(List<ActivityUserVo> activityUserVoList);

        void loadFinish();

    }

    public interface Presenter extends IBasePresenter {
        void requestActivityUserData(String id);
    }
}
