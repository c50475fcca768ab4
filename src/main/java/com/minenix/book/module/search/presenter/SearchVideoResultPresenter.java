/*
 * Loads video search results page by page, 15 per request. Every page received so far is kept in
 * mMediaVoList, and the whole list goes to the view after each non-empty response. An empty
 * response or an error tells the view through loadFinish(true) that loading has ended; a refresh
 * also restarts from the first page.
 */
package com.minenix.book.module.search.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.search.contract.SearchVideoResultsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoResultPresenter extends BasePresenter<SearchVideoResultsContract.View, BaseModel> implements
SearchVideoResultsContract.Presenter {

    private static final int PAGE_SIZE = 15;
    /**
     * Pages already received; it grows only on a non-empty success, so after a failure the next
     * load-more asks for the same items again.
     */
    private int mPage = 0;
    private List<MediaVo> mMediaVoList = new ArrayList<>();

    public SearchVideoResultPresenter(SearchVideoResultsContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * 获取视频搜索结果
     */
    @Override
    public void getVideoSearchData(final String words, final boolean isRefresh) {
        if (isRefresh) {
            mPage = 0;
        }
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("keywords", words);
        // Example: after two successful pages mPage is 2, so the offset is 30 and the request
        // covers items 30 to 44.
        requestParams.put("offset", String.valueOf(mPage * PAGE_SIZE));
        requestParams.put("limit", String.valueOf(PAGE_SIZE));
        mModel.doPostArray("/api/v1/search/videos", null, requestParams, new TypeToken<List<MediaVo>>() {}.getType(),
                           new RequestCallback<List<MediaVo>>() {
            @Override
            public void onSuccess(List<MediaVo> hotSearchData) {
                if (hotSearchData != null && !hotSearchData.isEmpty()) {
                    mPage++;
                    for (MediaVo hotSearchDatum : hotSearchData) {
                        // Each result keeps the query that found it.
                        hotSearchDatum.setSearchWords(words);
                    }
                    if (isRefresh) {
                        mMediaVoList.clear();
                    }
                    mMediaVoList.addAll(hotSearchData);
                    mView.updateVideoSearchData(mMediaVoList);
                    mView.loadFinish(false);
                } else {
                    if (isRefresh) {
                        // On a refresh with no hits, the view gets a fresh empty list rather than
                        // mMediaVoList, then the empty view.
                        mView.updateVideoSearchData(new ArrayList<MediaVo>());
                        mView.showEmptyView();
                    }
                    mView.loadFinish(true);
                }

            }

            @Override
            public void onError(String errorMessage) {
                mView.loadFinish(true);
                mView.showErrorView(
                    TextUtils.equals(errorMessage, "超时") ? "搜索超时" : errorMessage);
            }
        });
    }
}
