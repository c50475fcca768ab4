/*
 * Fetches one suggested keyword as a plain string and passes it to the view to prefill the search
 * box. A failed request is ignored, so the view keeps whatever text it had.
 */
package com.minenix.book.module.question.answer.search.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.answer.search.contract.SearchContract;

public class SearchPresenter extends BasePresenter<SearchContract.View, BaseModel> implements SearchContract.Presenter{

    public SearchPresenter(SearchContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getKeysSearch() {
        mModel.doGet("/api/v1/search/suggest/video", null, null, String.class,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String keyWords) {
                        mView.updateKeySearch(keyWords);
                    }

                    // Errors are swallowed: no error view is shown and the box is not changed.
                    @Override
                    public void onError(String errorMessage) {

                    }
                });
    }
}
