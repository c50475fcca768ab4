/*
 * Builds a list of hot search terms from two endpoints called one after the other. The tag request
 * runs first and, whether it succeeds or fails, chains into the suggestion request. That second
 * callback hands the list to the view on success or failure, so the view is updated once per call.
 * Both results are appended to one list held by the presenter, so the view sees tags followed by
 * suggestions, or only the part that loaded.
 */
package com.minenix.book.module.question.answer.search.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.answer.search.contract.SearchConfigContract;

import java.util.ArrayList;
import java.util.List;

public class SearchConfigPresenter extends BasePresenter<SearchConfigContract.View, BaseModel> implements SearchConfigContract.Presenter{

    /**
     * Shared by both request callbacks; the code only appends to it, so each call to
     * getHotSearchData adds to what earlier calls collected.
     */
    private List<String> mHotData = new ArrayList<>();

    public SearchConfigPresenter(SearchConfigContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getHotSearchData() {
        mModel.doGetArray("/api/v1/search/tags/video", null, null,
                new TypeToken<List<String>>(){}.getType(), new RequestCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> hotSearchData) {
                        mHotData.addAll(hotSearchData);
                        getTestsSearchData();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A failed tag request still moves on to the suggestion request, so the
                        // view is always reached through the second callback.
                        getTestsSearchData();
                    }
                });
    }

    private void getTestsSearchData() {
        mModel.doGetArray("/api/v1/search/suggest/video", null, null,
                new TypeToken<List<String>>(){}.getType(), new RequestCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> hotSearchData) {
                        mHotData.addAll(hotSearchData);
                        mView.updateHotSearchData(mHotData);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On failure the view still gets the tags collected so far, which may be
                        // an empty list.
                        mView.updateHotSearchData(mHotData);
                    }
                });
    }
}
