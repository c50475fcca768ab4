/*
 * Loads hot search tags from the server into mHotData and passes that shared list to the view.
 * Successful responses are appended without clearing, so each call adds to what the view already
 * holds.
 */
package com.minenix.book.module.search.presenter;

import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.search.contract.SearchConfigContract;

import java.util.ArrayList;
import java.util.List;

public class SearchConfigPresenter extends BasePresenter<SearchConfigContract.View, BaseModel> implements
SearchConfigContract.Presenter {

    private List<String> mHotData = new ArrayList<>();

    public SearchConfigPresenter(SearchConfigContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getHotSearchData() {
        mModel.doGetArray("/api/v1/search/tags/video", null, null, new TypeToken<List<String>>() {}.getType(),
        new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> hotSearchData) {
                mHotData.addAll(hotSearchData);
                mView.updateHotSearchData(mHotData);
            }

            // On failure the view is not updated at all.
            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Fetches a second tag list into the same mHotData; unlike getHotSearchData, it still pushes
     * the current list to the view when the request fails.
     */
    private void getTestsSearchData() {
        mModel.doGetArray("/api/v1/search/tags/test", null, null, new TypeToken<List<String>>() {}.getType(),
        new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> hotSearchData) {
                mHotData.addAll(hotSearchData);
                mView.updateHotSearchData(mHotData);
            }

            @Override
            public void onError(String errorMessage) {
                mView.updateHotSearchData(mHotData);
            }
        });
    }
}
