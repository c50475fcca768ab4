/*
 * Pairs the search suggestions view with a presenter that fetches hot search terms and hands the
 * collected strings to the view.
 */
package com.minenix.book.module.question.answer.search.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

import java.util.List;

public class SearchConfigContract {

    public  interface View extends IBaseView {

        void updateHotSearchData(List<String> hotSearchData);
    }

    public interface Presenter extends IBasePresenter {

        void getHotSearchData();
    }
}
