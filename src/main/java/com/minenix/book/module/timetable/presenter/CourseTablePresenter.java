/*
 * Loads the course timetable for a view in two steps: getTableInfo posts the shared schedule info
 * endpoint with type course and passes a non-null result to onTableInfoSuccess, and getSelectedTag
 * posts the course list endpoint for one topic id. The list arrives as raw text and is parsed here
 * with Gson into second-level entries before going to onLevelData. Failures of the info call go to
 * showErrorView, those of the tag call to showErrorCode.
 */
package com.minenix.book.module.timetable.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CourseTableInfoVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.timetable.contract.CourseTableContract;
import com.minenix.book.util.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseTablePresenter extends BasePresenter<CourseTableContract.View, BaseModel>
        implements CourseTableContract.Presenter {

    public CourseTablePresenter(CourseTableContract.View view,BaseModel baseModel) {
        super(view,baseModel);
    }

    @Override
    public void getTableInfo() {

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token",UserUtils.readUserToken());
        // The same endpoint is posted by the book and ranking presenters, each with its own type
        // value.
        requestParams.put("type","course");
        String url = "api/v1/schedule/info";
        mModel.doPost(url, null, requestParams, CourseTableInfoVo.class, new RequestCallback<CourseTableInfoVo>() {
                    @Override
                    public void onSuccess(CourseTableInfoVo data) {
                        if (null != data) {
                            mView.onTableInfoSuccess(data);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        mView.showErrorView(msg);
                    }});
    }

    @Override
    public void getSelectedTag(int tag_id){

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token",UserUtils.readUserToken());
        requestParams.put("topic_id",String.valueOf(tag_id));
        String url = "api/v1/schedule/course/list";
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Null or empty text is skipped before parsing, so the view gets no call for an
                // empty reply.
                if (null != data && !data.isEmpty()) {
                    Gson itemGson = new Gson();
                    // The TypeToken keeps the element type at runtime so Gson builds
                    // CourseTableLevelTwoVo objects rather than generic maps.
                    Type itemType = new TypeToken<ArrayList<CourseTableInfoVo.CourseTableLevelTwoVo>>() {}.getType();
                    List<CourseTableInfoVo.CourseTableLevelTwoVo> itemVos = itemGson.fromJson(data,itemType);
                    if (null != itemVos){
                        mView.onLevelData(itemVos);
                    }
                }
            }
            @Override
            public void onError(String msg) {
                // Unlike getTableInfo, errors here go to showErrorCode rather than showErrorView.
                mView.showErrorCode(msg);
            }});
    }

}
