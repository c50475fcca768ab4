/*
 * Declares the view and presenter interfaces for the joined-tests list: the presenter loads by
 * status or deletes by id, and the view gets a list, an empty state or a delete success.
 */
package com.minenix.book.module.tests.mine.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TestsMine;

import java.util.List;

/**
 * UI 协定
 */
public class MyTestsContract {
    public interface View extends IBaseView {
        void bindMyTestsData(List<TestsMine> data);

        void showEmptyView();

        void deleteSuccess();
    }

    public interface Presenter extends IBasePresenter {
        void getMyTestsData(int testsStatus);

        void deleteTest(int testId);
    }
}
