/*
 * Pages book search results for one keyword from the server, 15 at a time, and gives the view the
 * growing list. getBooksSearchData builds an offset from a page counter. The callback then
 * advances the counter, tags each item with the query and merges the page into mMediaVoList, which
 * persists between calls. Finally it tells the view through loadFinish whether more pages remain.
 */
package com.minenix.book.module.search.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.answer.search.contract.SearchBookResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchBookResultPresenter extends BasePresenter<SearchBookResultContract.View, BaseModel> implements
SearchBookResultContract.Presenter {

    private static final int PAGE_SIZE = 15;
    /**
     * Index of the next page to request; it moves forward only after a non-empty page arrives, so
     * an empty or failed load asks for the same offset again.
     */
    private int mPage = 0;
    private List<MediaVo> mMediaVoList = new ArrayList<>();

    public SearchBookResultPresenter(SearchBookResultContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * 获取书籍搜索结果
     */
    @Override
    public void getBooksSearchData(final String words, final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at offset 0, but the old rows are cleared only once the new first
            // page arrives.
            mPage = 0;
        }
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("keywords", words);
        // The offset counts items, not pages: with mPage at 2 this sends offset 30 and limit 15.
        requestParams.put("offset", String.valueOf(mPage * PAGE_SIZE));
        requestParams.put("limit", String.valueOf(PAGE_SIZE));
        mModel.doPostArray("/api/v1/search/book", null, requestParams, new TypeToken<List<MediaVo>>() {}.getType(),
                           new RequestCallback<List<MediaVo>>() {
            @Override
            public void onSuccess(List<MediaVo> hotSearchData) {
                if (hotSearchData != null && !hotSearchData.isEmpty()) {
                    mPage++;
                    for (MediaVo hotSearchDatum : hotSearchData) {
                        hotSearchDatum.setSearchWords(words);
                    }
                    if (isRefresh) {
                        mMediaVoList.clear();
                    }
                    mMediaVoList.addAll(hotSearchData);
                    mView.updateBooksSearchData(mMediaVoList);
                    mView.loadFinish(false);
                } else {
                    // An empty first page shows the empty view; an empty later page only signals
                    // the end of results.
                    if (isRefresh) {
                        mView.updateBooksSearchData(new ArrayList<MediaVo>());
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
