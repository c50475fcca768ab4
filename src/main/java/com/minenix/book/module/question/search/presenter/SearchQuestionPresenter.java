/*
 * Loads question search results page by page and keeps them in one list, which the view receives
 * whole whenever data arrives. requestQuestionList posts the keyword and the start page; a request
 * for page 0 clears the list first, and later pages append to it. A sequence number on each
 * request drops answers from requests that a newer one has replaced, so results from an old
 * keyword or an earlier refresh never reach the view.
 */
package com.minenix.book.module.question.search.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.base.mvp.BasePresenter;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.http.RequestCallback;
import com.minenix.book.module.question.search.contract.SearchQuestionContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchQuestionPresenter extends BasePresenter<SearchQuestionContract.View, BaseModel>
		implements SearchQuestionContract.Presenter {

	private List<QuestionItemVo> mQuestionsList = new ArrayList<>();
	private String mSearchWords;

	public SearchQuestionPresenter(SearchQuestionContract.View view, BaseModel model) {
		super(view, model);
	}

	/**
	 * Start value for the next request; it advances only after a full page arrives.
	 */
	int currentPage = 0;
	private int mRequestSeq;

	@Override
	public void getNextPageList() {
		requestQuestionList(this.currentPage);
	}

	@Override
	public void requestQuestionList(int page) {
		this.currentPage = page;
		// Example: search a, then search b before a answers. Request a holds 1 and request b holds
		// 2, so a's later reply sees mRequestSeq at 2 and is ignored.
		final int requestSeq = ++mRequestSeq;

		String url = "/api/v1/questions/search";
		Map<String, String> requestParams = new LinkedHashMap<>();
		requestParams.put("keyword", this.mSearchWords);
		requestParams.put("start", String.valueOf(this.currentPage));

		// The list is cleared when the request starts, not when it answers, so a failed page-0
		// request leaves the list empty.
		if (this.currentPage == 0) {
			mQuestionsList.clear();
		}

		mModel.doPostArray(url, null, requestParams, new TypeToken<List<QuestionItemVo>>() {
		}.getType(), new RequestCallback<List<QuestionItemVo>>() {
			@Override
			public void onSuccess(List<QuestionItemVo> questionItemVoList) {
				if (requestSeq != mRequestSeq) {
					return;
				}
				if (questionItemVoList == null || questionItemVoList.isEmpty()) {
					mView.updateData(SearchQuestionPresenter.this.mQuestionsList);
					mView.loadFinish(true);
				} else {
					for (QuestionItemVo questionItemVo : questionItemVoList) {
						// Each item carries the keyword so that its row can highlight it.
						questionItemVo.setSearchWords(SearchQuestionPresenter.this.mSearchWords);
					}

					if (SearchQuestionPresenter.this.currentPage == 0) {
						SearchQuestionPresenter.this.mQuestionsList.addAll(questionItemVoList);
					} else {
						SearchQuestionPresenter.this.mQuestionsList.addAll(questionItemVoList);
					}

					// A full page of 10 means more pages may follow
					if (questionItemVoList.size() >= 10) {
						SearchQuestionPresenter.this.currentPage += 1;
					}

					mView.updateData(SearchQuestionPresenter.this.mQuestionsList);
					mView.loadFinish(questionItemVoList.size() >= 10 ? false : true);
				}
			}

			@Override
			public void onError(String errorMessage) {
				if (requestSeq != mRequestSeq) {
					return;
				}
				mView.showErrorView(errorMessage);
				mView.loadFinish(true);
			}
		});
	}

	@Override
	public void gotoQuestionDetail(int position) {
		if (mQuestionsList != null) {
			ARouter.getInstance()
					.build("/sayxs/QuestionDetailActivity")
					.withString("KEY_DATA", mQuestionsList.get(position).getId())
					.navigation();
		}
	}

	@Override
	public void bindSearchWords(String words) {
		this.mSearchWords = words;
	}
}
