/*
 * Pairs the course timetable screen with its presenter: the presenter loads table info and, for a
 * chosen tag id, the second-level entries the view receives through onLevelData.
 */
package com.minenix.book.module.timetable.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CourseTableInfoVo;

import java.util.List;

public class CourseTableContract {

    public interface Presenter extends IBasePresenter {

        void getTableInfo();

        void getSelectedTag(int tag_id);
    }

    public interface View extends IBaseView{

        void onTableInfoSuccess(CourseTableInfoVo courseTableInfoVo);

        void onLevelData(List<CourseTableInfoVo.CourseTableLevelTwoVo> selectedTags);
    }

}
