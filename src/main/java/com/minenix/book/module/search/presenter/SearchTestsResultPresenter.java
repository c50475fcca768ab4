/*
 * Fetches test-question search results in pages of 15 and accumulates them in mTestsVoList for the
 * view. Each call computes its offset from mPage. The callback then advances mPage, stamps every
 * item with the query, merges the page and tells the view whether more pages can be loaded. Errors
 * end loading and show a message.
 */
package com.minenix.book.module.search.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.search.contract.SearchTestsResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchTestsResultPresenter extends BasePresenter<SearchTestsResultContract.View, BaseModel> implements
SearchTestsResultContract.Presenter {

    private static final int PAGE_SIZE = 15;

    /**
     * Count of pages merged so far; it is reset to 0 at the start of a refresh and incremented
     * only when a page has items.
     */
    private int mPage = 0;
    private List<TestsVo> mTestsVoList = new ArrayList<>();

    public SearchTestsResultPresenter(SearchTestsResultContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * 获取试题搜索结果
     */
    @Override
    public void getTestsSearchData(final String words, boolean isRefresh) {
        if (isRefresh) {
            mPage = 0;
        }
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("keywords", words);
        // With mPage at 1, the offset is 15 and the limit 15, so the request covers items 15 to
        // 29.
        requestParams.put("offset", String.valueOf(mPage * PAGE_SIZE));
        requestParams.put("limit", String.valueOf(PAGE_SIZE));
        mModel.doPostArray("/api/v1/search/tests", null, requestParams, new TypeToken<List<TestsVo>>() {}.getType(),
                           new RequestCallback<List<TestsVo>>() {
            @Override
            public void onSuccess(List<TestsVo> hotSearchData) {
                if (hotSearchData != null && !hotSearchData.isEmpty()) {
                    mPage++;
                    for (TestsVo hotSearchDatum : hotSearchData) {
                        hotSearchDatum.setSearchWords(words);
                    }
                    // As in the book and video presenters, the view gets every page collected so
                    // far, because its adapter replaces its rows.
                    if (isRefresh) {
                        mTestsVoList.clear();
                    }
                    mTestsVoList.addAll(hotSearchData);
                    // Here loadFinish(false) runs before the list update, the reverse of the book
                    // and video presenters.
                    mView.loadFinish(false);
                    mView.updateTestsSearchData(mTestsVoList);
                } else {
                    if (isRefresh) {
                        mView.updateTestsSearchData(new ArrayList<TestsVo>());
                        mView.showEmptyView();
                    }
                    // True marks the end of results, both for a refresh with no hits and for an
                    // empty later page.
                    mView.loadFinish(true);
                }

            }

            @Override
            public void onError(String errorMessage) {
                mView.loadFinish(true);
                // Only the exact timeout text from the request layer is swapped for a
                // search-specific message; other errors pass through unchanged.
                mView.showErrorView(
                    TextUtils.equals(errorMessage, "超时") ? "搜索超时" : errorMessage);
            }
        });
    }
}
