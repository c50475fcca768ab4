/*
 * Fetches the ranking timetable's info: getTableInfo posts the token and type ranking to the
 * shared schedule info endpoint, hands a non-null CourseTableInfoVo to the view's
 * onTableInfoSuccess, and sends any error message to showErrorView.
 */
package com.minenix.book.module.timetable.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CourseTableInfoVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.timetable.contract.RankTableContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RankTablePresenter extends BasePresenter<RankTableContract.View, BaseModel>
        implements RankTableContract.Presenter {

    public RankTablePresenter(RankTableContract.View view,BaseModel baseModel) {
        super(view,baseModel);
    }

    @Override
    public void getTableInfo() {

        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token",UserUtils.readUserToken());
        // Only this value differs from the book and course presenters' info requests.
        requestParams.put("type","ranking");
        String url = "api/v1/schedule/info";
        mModel.doPost(url, null, requestParams, CourseTableInfoVo.class, new RequestCallback<CourseTableInfoVo>() {
                    @Override
                    public void onSuccess(CourseTableInfoVo data) {
                        // A null result is dropped, so the view gets neither data nor an error.
                        if (null != data) {
                            mView.onTableInfoSuccess(data);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        mView.showErrorView(msg);
                    }});
    }

}
