/*
 * Loads video search results page by page for given words and keeps all loaded pages in one list.
 * A refresh resets the page counter before the request is built. A non-empty page advances the
 * counter, tags each item with the words, replaces or extends the list and then updates the view.
 * Empty or null pages end paging, with the empty view shown only on refresh, and errors end paging
 * and show a message.
 */
package com.minenix.book.module.question.answer.search.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.answer.search.contract.SearchVideoResultsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoResultPresenter extends BasePresenter<SearchVideoResultsContract.View, BaseModel> implements SearchVideoResultsContract.Presenter {

    /**
     * Page length, sent as the limit and used to compute the offset.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Next page index; reset on refresh and advanced only when a page brings items, so offsets run
     * 0, 15, 30 and so on.
     */
    private int mPage = 0;
    private List<MediaVo> mMediaVoList = new ArrayList<>();

    public SearchVideoResultPresenter(SearchVideoResultsContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }


    @Override
    public void getVideoSearchData(final String words, final boolean isRefresh) {

        if (isRefresh) {
            mPage = 0;
        }
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("keywords", words);
        // For example, with mPage at 1 the request asks for items from offset 15.
        requestParams.put("offset", String.valueOf(mPage * PAGE_SIZE));
        requestParams.put("limit", String.valueOf(PAGE_SIZE));

        mModel.doPostArray("/api/v1/search/videos", null, requestParams,
                new TypeToken<List<MediaVo>>() {
                }.getType(),
                new RequestCallback<List<MediaVo>>() {
                    @Override
                    public void onSuccess(List<MediaVo> hotSearchData) {
                        // Null and empty responses are treated alike as the end of the results.
                        if (hotSearchData == null || hotSearchData.isEmpty()) {
                            if (isRefresh) {
                                mView.showEmptyView();
                            }
                            mView.loadFinish(true);
                        } else {
                            // Here the counter is advanced before the items are tagged, and the
                            // view gets the list before the load status.
                            mPage++;
                            for (MediaVo hotSearchDatum : hotSearchData) {
                                hotSearchDatum.setSearchWords(words);
                            }
                            // Clearing waits until a refresh actually returned items, so the
                            // earlier results survive an empty or failed refresh.
                            if (isRefresh) {
                                mMediaVoList.clear();
                            }
                            mMediaVoList.addAll(hotSearchData);
                            mView.updateVideoSearchData(mMediaVoList);
                            mView.loadFinish(false);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mView.loadFinish(true);
                        // The timeout message is reworded for search; other errors pass through as
                        // received.
                        if (TextUtils.equals(errorMessage, "超时")) {
                            errorMessage = "搜索超时";
                        }
                        mView.showErrorView(errorMessage);
                    }
                });

    }
}
