/*
 * Declares the test report screen's contract: a view with only base behaviour, and a presenter
 * that requests share data and returns it afterwards.
 */
package com.minenix.book.module.tests.report.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.ShareInfo;

public class TestsReportContract {
    public interface View extends IBaseView {

    }

    public interface Presenter extends IBasePresenter {
        void requestShareData(String joinId);
        ShareInfo getShareInfo();
    }
}
