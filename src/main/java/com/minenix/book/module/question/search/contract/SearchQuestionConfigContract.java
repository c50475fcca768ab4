/*
 * Pairs a view that shows the hot search keywords with a presenter that fetches them.
 */
package com.minenix.book.module.question.search.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

import java.util.List;

public class SearchQuestionConfigContract {
	public interface View extends IBaseView {
		void updateHotSearchData(List<String> hot);
	}

	public interface Presenter extends IBasePresenter {
		void getHotSearchData();
	}
}
