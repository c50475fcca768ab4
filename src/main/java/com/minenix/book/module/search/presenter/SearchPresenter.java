/*
 * Requests a single suggested keyword string from the server and hands it to the view; request
 * errors are dropped silently, so the view keeps its previous state.
 */
package com.minenix.book.module.search.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.search.contract.SearchContract;

public class SearchPresenter extends BasePresenter<SearchContract.View, BaseModel> implements
SearchContract.Presenter {

    public SearchPresenter(SearchContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getKeysSearch() {
        mModel.doGet("/api/v1/search/suggest/video", null, null, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String keyWords) {
                // Passed through unchanged; SearchActivity shows it as the search box hint.
                mView.updateKeySearch(keyWords);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
