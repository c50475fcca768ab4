/*
 * Loads test search results one page at a time for given words and keeps every page loaded so far
 * in one list. A refresh resets the page counter to zero before the request is built. A non-empty
 * response advances the counter and, on refresh, replaces the collected list; on load-more it
 * appends. Empty responses end paging and show the empty state only on refresh, and errors end
 * paging and show an error message.
 */
package com.minenix.book.module.question.answer.search.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.answer.search.contract.SearchTestsResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchTestsResultPresenter extends BasePresenter<SearchTestsResultContract.View, BaseModel> implements SearchTestsResultContract.Presenter{

    /**
     * Page length, used both as the request limit and as the multiplier for the offset.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Index of the next page to request; it only advances after a non-empty response, so a retry
     * after an empty or failed page reuses the same offset.
     */
    private int mPage = 0;
    private List<TestsVo> mTestsVoList = new ArrayList<>();

    public SearchTestsResultPresenter(SearchTestsResultContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }


    @Override
    public void getTestsSearchData(final String words, final boolean isRefresh) {

        if (isRefresh) {
            mPage = 0;
        }
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("keywords", words);
        // Offset is page index times page size: after two loaded pages mPage is 2, so the request
        // asks for offset 30, limit 15.
        requestParams.put("offset", String.valueOf(mPage*PAGE_SIZE));
        requestParams.put("limit", String.valueOf(PAGE_SIZE));

        mModel.doPostArray("/api/v1/search/tests", null, requestParams,
                new TypeToken<List<TestsVo>>(){}.getType(),
                new RequestCallback<List<TestsVo>>() {
                    @Override
                    public void onSuccess(List<TestsVo> hotSearchData) {
                        // A null response is handled the same as an empty page.
                        if (hotSearchData == null || hotSearchData.isEmpty()) {
                            // Only a refresh shows the empty view, so running out of results
                            // during load-more keeps the rows already shown.
                            if (isRefresh) {
                                mView.showEmptyView();
                            }
                            mView.loadFinish(true);
                        } else {
                            for (TestsVo hotSearchDatum : hotSearchData) {
                                hotSearchDatum.setSearchWords(words);
                            }
                            // Each item is tagged with the query words before the view gets it.
                            // The view receives every page collected so far, because its adapter
                            // replaces its rows.
                            mPage++;
                            // The old list is cleared only once new data arrives, so a refresh
                            // that returns nothing or fails leaves the previous results in memory.
                            if (isRefresh) {
                                mTestsVoList.clear();
                            }
                            mTestsVoList.addAll(hotSearchData);
                            // Passing false tells the view that paging is not finished, before the
                            // collected list is handed over.
                            mView.loadFinish(false);
                            mView.updateTestsSearchData(mTestsVoList);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Paging is ended on error as well, so the view stops asking for more
                        // until the next refresh.
                        mView.loadFinish(true);
                        // A timeout message from the request layer is swapped for a
                        // search-specific one; any other message goes to the view unchanged.
                        if (TextUtils.equals(errorMessage, "超时")){
                            errorMessage = "搜索超时";
                        }
                        mView.showErrorView(errorMessage);
                    }
                });

    }
}
