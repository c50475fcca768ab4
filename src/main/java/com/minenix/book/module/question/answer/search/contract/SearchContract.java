/*
 * Pairs the search screen with a presenter that fetches one suggested keyword and passes it to the
 * view.
 */
package com.minenix.book.module.question.answer.search.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;

public class SearchContract {

    public interface View extends IBaseView{

        void updateKeySearch(String keyWords);

    }

    public interface Presenter extends IBasePresenter {

        void getKeysSearch();
    }
}
