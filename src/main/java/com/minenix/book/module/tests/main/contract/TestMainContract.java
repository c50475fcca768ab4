/*
 * Declares both sides of the tests main screen. The presenter loads the header data, a fresh
 * new-tests list and paged sorted lists. The view receives each result, plus a flag telling
 * whether more pages remain.
 */
package com.minenix.book.module.tests.main.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.MainTestsVo;
import com.minenix.book.entity.TestsVo;

import java.util.List;

public class TestMainContract {

    //presenter
    public interface Presenter extends IBasePresenter {
        void getTestsData();

        void changeNewList();

        void getTestsListData(String sort);

        void getNextTestsListData(String sort);
    }

    public interface View extends IBaseView {

        void updateTestsData(MainTestsVo testsVo);

        void updateTestsListData(List<TestsVo> testsVoList);

        void loadMoreFinished(boolean hasMore);
    }
}
