/*
 * Fetches the hot search keywords with a GET to the question search endpoint and passes them to
 * the view.
 */
package com.minenix.book.module.question.search.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.KeyWordsWrapperVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.search.contract.SearchQuestionConfigContract;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionConfigPresenter extends BasePresenter<SearchQuestionConfigContract.View, BaseModel>
		implements SearchQuestionConfigContract.Presenter {

	/**
	 * Kept across calls: each successful fetch appends to it, and the same list object is passed
	 * to the view.
	 */
	private List<String> mHotData = new ArrayList<>();

	public SearchQuestionConfigPresenter(SearchQuestionConfigContract.View view, BaseModel model) {
		super(view, model);
	}

	@Override
	public void getHotSearchData() {
		mModel.doGet("/api/v1/questions/search", null, null, KeyWordsWrapperVo.class, new RequestCallback<KeyWordsWrapperVo>() {
			@Override
			public void onSuccess(KeyWordsWrapperVo data) {
				mHotData.addAll(data.getKeywords());
				mView.updateHotSearchData(mHotData);
			}

			@Override
			public void onError(String errorMessage) {
				// On failure the view still receives the list as it stands, which is empty if
				// nothing has loaded yet, so the view is updated either way.
				mView.updateHotSearchData(mHotData);
			}
		});
	}
}
