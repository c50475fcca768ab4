/*
 * Pairs a view that shows the city list and confirms apply or cancel with a presenter that loads
 * the list and sends apply and cancel requests; each presenter call answers through one view
 * callback.
 */
package com.minenix.book.module.offcourse.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.event.CourseListCityVo;

public interface CourseCityContract {

    interface View extends IBaseView {
        void updateCity(CourseListCityVo cityLsit);
        void commitSuccess();
        void cancelSuccess();
    }

    interface Presenter extends IBasePresenter {
        void getCityList();
         void commit(String city, String name, String phone, String address);
         void cancelJoin(String city);
    }
}
