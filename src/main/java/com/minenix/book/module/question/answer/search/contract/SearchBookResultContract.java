/*
 * Pairs the view and presenter of the book search results: the presenter fetches pages of media
 * for given keywords, and the view receives the list, an empty state and a load-more status.
 */
package com.minenix.book.module.question.answer.search.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MediaVo;

import java.util.List;

public class SearchBookResultContract {


    public  interface View extends IBaseView {

        void updateBooksSearchData(List<MediaVo> list);
        void showEmptyView();
        void loadFinish(boolean loadFinished);

    }

    public interface Presenter extends IBasePresenter {

        void getBooksSearchData(String keywords, boolean isRefresh);
    }
}
