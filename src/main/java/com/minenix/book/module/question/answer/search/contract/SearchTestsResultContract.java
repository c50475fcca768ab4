/*
 * Pairs the view and presenter of test search results: the presenter pages through results for
 * given words, and the view gets the list, an empty state and a load-more status.
 */
package com.minenix.book.module.question.answer.search.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TestsVo;

import java.util.List;

public class SearchTestsResultContract {

    public  interface View extends IBaseView {

        void updateTestsSearchData(List<TestsVo> hotSearchData);

        void showEmptyView();

        void loadFinish(boolean loadFinished);
    }

    public interface Presenter extends IBasePresenter {

        void getTestsSearchData(String words, boolean isRefresh);
    }
}
