/*
 * Picks the request URL from the page type given at construction and loads a JSON array of
 * TopicsVo through the shared BaseModel. The callback sends a non-empty result to
 * updateCommunityList. A null or empty result goes to showEmptyView, and a failure goes to
 * showErrorView. The page type must match the one the adapter got, because type 1 also enables
 * delete in the list.
 */
package com.minenix.book.module.community.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TopicsVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.community.contract.CommunityContract;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 书圈数据生成类
 */

public class CommunityPresenter extends BasePresenter<CommunityContract.View, BaseModel> implements CommunityContract.Presenter {
    //页面类型
    private int mPageType;

    public CommunityPresenter(CommunityContract.View view, BaseModel model, int pageType) {
        super(view, model);
        this.mPageType = pageType;
    }

    @Override
    public void getTopicList() {
        //请求数据
        String url = "";
        // Stays null for page type 0, so the home list is requested without a token.
        Map<String, String> prams = null;
        if (mPageType == 0) {
            //书圈首页数据
            url = "/api/v1/topics/index";
        } else if (mPageType == 1) {
            //我的收藏的书圈数据
            url = "/api/v1/user/collections/topics";
            prams = new LinkedHashMap<>();
            // The collections list is per user, so the stored login token is sent as api_token.
            prams.put("api_token", UserUtils.readUserToken());
        }
        mModel.doGetArray(url, null, prams, new TypeToken<List<TopicsVo>>() {
                }.getType()
                , new RequestCallback<List<TopicsVo>>() {
                    @Override
                    public void onSuccess(List<TopicsVo> topicsVoList) {
                        // Both null and an empty array count as "no data" and switch the view to
                        // its empty layout.
                        if (topicsVoList != null && !topicsVoList.isEmpty()) {
                            mView.updateCommunityList(topicsVoList);
                        } else {
                            //显示空布局
                            mView.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mView.showErrorView(errorMessage);
                    }
                });
    }
}
