/*
 * Loads the discovery screen's data through BaseModel GET requests and passes it to the view.
 * getDiscoveryNavigation fetches the navigation list. Only when that list is non-empty does it
 * hand the list to the view and then call getGuessLike, which fetches the course list the same
 * way, so in this flow the two requests run one after the other. Either request's failure sends
 * its error text to showErrorView.
 */
package com.minenix.book.module.discovery.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.entity.DiscoveryNavigationVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.discovery.contract.DiscoveryContract;

import java.util.List;

public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.View, BaseModel> implements DiscoveryContract.Presenter {

    public DiscoveryPresenter(DiscoveryContract.View iView, BaseModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void getGuessLike() {
        // The anonymous TypeToken subclass keeps the generic List<CoursesVo> type at runtime, so
        // the JSON array can be parsed into course objects.
        mModel.doGetArray("/api/v1/discover/courses", null, null, new TypeToken<List<CoursesVo>>() {
        }.getType(), new RequestCallback<List<CoursesVo>>() {
            @Override
            public void onSuccess(List<CoursesVo> coursesVoList) {
                // Null or empty results are dropped, so the view keeps its previous course list.
                if (coursesVoList != null && !coursesVoList.isEmpty()) {
                    mView.updateDiscoveryGuessLike(coursesVoList);
                }
            }

            @Override
            public void onError(String error) {
                mView.showErrorView(error);
            }
        });
    }

    @Override
    public void getDiscoveryNavigation() {
        mModel.doGetArray("/api/v1/discover/navigation", null, null, new TypeToken<List<DiscoveryNavigationVo>>() {
        }.getType(), new RequestCallback<List<DiscoveryNavigationVo>>() {
            @Override
            public void onSuccess(List<DiscoveryNavigationVo> discoveryNavigationVoList) {
                if (discoveryNavigationVoList != null && !discoveryNavigationVoList.isEmpty()) {
                    mView.updateDiscoveryNavigation(discoveryNavigationVoList);
                    getGuessLike();
                }
            }

            @Override
            public void onError(String error) {
                mView.showErrorView(error);
            }
        });
    }
}
