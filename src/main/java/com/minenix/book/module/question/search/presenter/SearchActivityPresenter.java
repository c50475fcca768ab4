/*
 * Presenter for the search screen, built on BasePresenter with an ActivityView and a BaseModel;
 * getKeysSearch is its only contract method.
 */
package com.minenix.book.module.question.search.presenter;

import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.module.question.search.contract.SearchQuestionContract;

public class SearchActivityPresenter extends BasePresenter<SearchQuestionContract.ActivityView, BaseModel>
		implements SearchQuestionContract.ActivityPresenter{

	public SearchActivityPresenter(SearchQuestionContract.ActivityView view, BaseModel model) {
		super(view, model);
	}

	@Override
	public void getKeysSearch() {

	}
}
