/*
 * Sends the three city-course requests through the model, each carrying the stored user token as
 * api_token, and hands results back to the view. getCityList parses its response into
 * CourseListCityVo and passes it to updateCity. commit and cancelJoin post form fields and read
 * the raw string reply, calling commitSuccess or cancelSuccess only when the body is exactly "{}".
 * The onError handlers are empty, so the view hears nothing when a request fails.
 */
package com.minenix.book.module.offcourse.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.event.CourseListCityVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.offcourse.contract.CourseCityContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CourseCityPresenter extends BasePresenter<CourseCityContract.View, BaseModel>
        implements CourseCityContract.Presenter {

    public CourseCityPresenter(CourseCityContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getCityList() {
        String url = "api/v1/ticket/list";
        // LinkedHashMap iterates in insertion order, so api_token always comes before any other
        // parameter.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet(
                url,
                null,
                requestParams,
                CourseListCityVo.class,
                new RequestCallback<CourseListCityVo>() {
                    @Override
                    public void onSuccess(CourseListCityVo messageVo) {
                        // A null parsed body is dropped. An exception thrown by the view while
                        // updating is caught and printed here, so it does not escape the callback.
                        if (messageVo != null) {
                            try {
                                mView.updateCity(messageVo);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                }
        );
    }

    @Override
    public void commit(String city, String name, String phone, String address) {
        String url = "api/v1/ticket/apply";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("city", city);
        requestParams.put("name", name);
        requestParams.put("phone", phone);
        requestParams.put("address", address);

        mModel.doPost(
                url,
                null,
                requestParams,
                String.class,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String messageVo) {
                        try {
                           if (messageVo != null){
                               // Success means the reply equals "{}" exactly; any other text,
                               // including an object with fields or extra whitespace, leaves the
                               // view untouched.
                               if (messageVo.equals("{}")){
                                   mView.commitSuccess();
                               }
                           }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                }
        );
    }

    @Override
    public void cancelJoin(String city) {
        String url = "api/v1/ticket/cancel/apply";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // Besides the token, the city alone identifies which application to cancel.
        requestParams.put("city", city);

        mModel.doPost(
                url,
                null,
                requestParams,
                String.class,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String messageVo) {
                        try {
                            if (messageVo != null){
                                // Same rule as commit: only a literal "{}" body counts as a
                                // cancelled application.
                                if (messageVo.equals("{}")){
                                    mView.cancelSuccess();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                }
        );
    }


}
