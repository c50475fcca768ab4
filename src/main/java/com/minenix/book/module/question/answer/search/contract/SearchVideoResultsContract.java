/*
 * Pairs the view and presenter of video search results: the presenter pages through media for
 * given words, and the view gets the list, a load-more status and an empty state.
 */
package com.minenix.book.module.question.answer.search.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MediaVo;

import java.util.List;

public class SearchVideoResultsContract {

    public  interface View extends IBaseView {

        void updateVideoSearchData(List<MediaVo> hotSearchData);

        void loadFinish(boolean loadFinished);

        void showEmptyView();
    }

    public interface Presenter extends IBasePresenter {

        void getVideoSearchData(String words, boolean isRefresh);
    }
}
