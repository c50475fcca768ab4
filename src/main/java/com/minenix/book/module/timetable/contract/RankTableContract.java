/*
 * Pairs the ranking timetable screen with a presenter whose one call, getTableInfo, leads to
 * onTableInfoSuccess on the view.
 */
package com.minenix.book.module.timetable.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CourseTableInfoVo;

public class RankTableContract {

    public interface View extends IBaseView{
        void onTableInfoSuccess(CourseTableInfoVo courseTableInfoVo);
    }

    public interface Presenter extends IBasePresenter {

        void getTableInfo();
    }

}
