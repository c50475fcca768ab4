/*
 * Chooses a course-list endpoint from the page type fixed at construction, requests it through the
 * shared model, and routes the result back to the view. Each call to getCourseListByTopicId builds
 * a path and, for the history and collection pages, a parameter map carrying the stored user
 * token. The model's callback then sends a null or empty list to showEmptyView, a non-empty list
 * to updateCourseList, and failures to showErrorView.
 */
package com.minenix.book.module.course.presenter;

import static com.minenix.book.module.course.view.CourseFragment.PAGE_TYPE_COLLECTION;
import static com.minenix.book.module.course.view.CourseFragment.PAGE_TYPE_COURSE_LIST;
import static com.minenix.book.module.course.view.CourseFragment.PAGE_TYPE_HAS_LOOK;
import static com.minenix.book.module.course.view.CourseFragment.PAGE_TYPE_MORE_RECOMMAND_COURSES;
import static com.minenix.book.module.course.view.CourseFragment.PAGE_TYPE_NEW_COURSE;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.course.contract.CourseContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoursePresenter extends BasePresenter<CourseContract.View, BaseModel> implements CourseContract.Presenter {
    /**
     * One of CourseFragment's PAGE_TYPE_ constants; it is never reassigned after construction, so
     * each presenter always targets the same endpoint.
     */
    private int mPageType;

    public CoursePresenter(CourseContract.View view, BaseModel model, int type) {
        super(view, model);
        this.mPageType = type;
    }

    @Override
    public void getCourseListByTopicId(String topicId) {
        String path = null;
        Map<String, String> params = null;
        if (mPageType == PAGE_TYPE_COURSE_LIST){
            // The topic list is the only page that needs a topic id; with an empty id the method
            // returns before any request, so no view callback fires.
            if (TextUtils.isEmpty(topicId)){
                return;
            }
            // Example: topicId "12" gives /api/v1/topics/12/list.
            path = "/api/v1/topics/{params}/list".replace("{params}", topicId);
        }else if (mPageType == PAGE_TYPE_NEW_COURSE){
            path = "/api/v1/homepage/new_course";
        }else if (mPageType == PAGE_TYPE_MORE_RECOMMAND_COURSES){
            path = "/api/v1/homepage/courses";
        }else if (mPageType == PAGE_TYPE_HAS_LOOK){
            path = "/api/v1/user/history/courses";
            // The history and collection pages are the only ones that send the user token, under
            // the api_token key.
            params = new LinkedHashMap<>();
            params.put("api_token", UserUtils.readUserToken());
        }else if (mPageType == PAGE_TYPE_COLLECTION){
            path = "/api/v1/user/collections/courses";
            params = new LinkedHashMap<>();
            params.put("api_token", UserUtils.readUserToken());
        }
        // params stays null for pages that send no token, and the response is parsed as a list of
        // CoursesVo.
        mModel.doGetArray(path, null, params, new TypeToken<List<CoursesVo>>(){}.getType(), new RequestCallback<List<CoursesVo>>() {
                    @Override
                    public void onSuccess(List<CoursesVo> coursesVoList) {
                        // A null body is treated the same as an empty list.
                        if (coursesVoList == null || coursesVoList.isEmpty()){
                            mView.showEmptyView();
                        }else{
                            mView.updateCourseList(coursesVoList);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showErrorView(errorMsg);
                    }
                });
    }
}
