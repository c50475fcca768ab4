/*
 * Declares the test info screen contract: the presenter requests info for a test and join id, and
 * the view displays it.
 */
package com.minenix.book.module.tests.testsinfo.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TestsInfoVo;

public class TestsInfoContract {
    public interface View extends IBaseView {
        void bindTestsInfoData(TestsInfoVo data);
    }

    public interface Presenter extends IBasePresenter {
        void getTestsInfo(String testsId, String joinId);
    }
}
