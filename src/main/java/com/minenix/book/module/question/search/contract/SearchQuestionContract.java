/*
 * Declares two view and presenter pairs for question search. One serves the search screen's
 * keyword, and the other serves the result list, whose view receives the whole accumulated list
 * and a flag saying whether paging has ended.
 */
package com.minenix.book.module.question.search.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.QuestionItemVo;

import java.util.List;

public class SearchQuestionContract {
	public interface ActivityView extends IBaseView{
		void updateKeySearch(String keys);
	}

	public interface ActivityPresenter extends IBasePresenter{
		void getKeysSearch();
	}

	public interface Presenter extends IBasePresenter {
		void bindSearchWords(String searchWords);

		void requestQuestionList(int page);

		void gotoQuestionDetail(int position);

		void getNextPageList();
	}

	public interface View extends IBaseView {
		void updateData(List<QuestionItemVo> data);

		void loadFinish(boolean endFlag);
	}

}
