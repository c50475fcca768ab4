/*
 * Pairs the presenter's two loads, all tests and the user's collected tests, with the single view
 * callback that both of them feed.
 */
package com.minenix.book.module.tests.list.contract;

import com.minenix.book.base.mvp.IBasePresenter;
import com.minenix.book.base.mvp.IBaseView;
import com.minenix.book.entity.TestsVo;

import java.util.List;

public class TestsListContract {
  public interface Presenter extends IBasePresenter {
    public void getTestsList();
    public void getMyCollectTests();
  }
  public interface View extends IBaseView {

    public void updateTestsData(List<TestsVo> testList);
  }
}
