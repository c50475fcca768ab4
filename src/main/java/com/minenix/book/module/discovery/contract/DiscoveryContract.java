/*
 * Pairs the discovery screen's presenter and view: the presenter loads navigation entries and a
 * course list, and pushes each list to the view through its matching update method.
 */
package com.minenix.book.module.discovery.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.entity.DiscoveryNavigationVo;

import java.util.List;

public interface DiscoveryContract {
    interface Presenter extends IBasePresenter {
         void getGuessLike();
         void getDiscoveryNavigation();
    }

    interface View extends IBaseView {
        void updateDiscoveryNavigation(List<DiscoveryNavigationVo> discoveryNavigationVoList);
        void updateDiscoveryGuessLike(List<CoursesVo> coursesVoList);
    }
}
