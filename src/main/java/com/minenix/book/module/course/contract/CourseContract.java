/*
 * Declares the course-list contract: the presenter fetches courses by topic id, and the view
 * receives either a non-empty list or an empty state.
 */
package com.minenix.book.module.course.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.CoursesVo;

import java.util.List;

public interface CourseContract {
    interface View extends IBaseView{
        void updateCourseList(List<CoursesVo> coursesVoList);

        /**
         * Called instead of updateCourseList when the result holds no courses.
         */
        void showEmptyView();
    }

    interface Presenter extends IBasePresenter{
        void getCourseListByTopicId(String topicId);
    }
}
