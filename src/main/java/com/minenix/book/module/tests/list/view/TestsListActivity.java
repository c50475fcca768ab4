/*
 * Lists all tests in a pull-to-refresh RecyclerView and can be opened through its ARouter path.
 * The presenter from initArgs loads the list in initData and again on each swipe. updateTestsData
 * fills the adapter and showErrorView reports failures. Both stop the refresh spinner once a reply
 * arrives.
 */
package com.minenix.book.module.tests.list.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.module.tests.list.contract.TestsListContract;
import com.minenix.book.module.tests.list.presenter.TestsListPresenter;

import java.util.List;

/**
 * Navigation by path has to use exactly this string to reach the screen.
 */
@Route(path = "/sayxs/TestsListActivity")
public class TestsListActivity extends BaseActivity implements TestsListContract.View {


  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout mRefreshLayout;

  private TestsListAdapter mAdapter;

  private TestsListContract.Presenter mPresenter;

  @Override
  protected Integer getLayoutId() {
    return R.layout.base_recyclerview_grey;
  }

  @Override
  protected void initView(View contentView) {
    setPageTitle(getString(R.string.tests_all));
    // The swipe handler reloads the full list, and the spinner is turned off again in
    // updateTestsData or showErrorView.
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        mPresenter.getTestsList();
      }
    });
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    // Mode 1 here, against 2 in the collections fragment, is what tells the shared adapter which
    // of the two lists it is serving.
    mAdapter = new TestsListAdapter(getContext(), 1);
    mRecyclerView.setAdapter(mAdapter);

  }

  @Override
  protected void initArgs() {
    mPresenter = new TestsListPresenter(this, new BaseModel());
  }

  @Override
  protected void initData() {
    mPresenter.getTestsList();
  }

  @Override
  public void updateTestsData(List<TestsVo> testList) {
    mRefreshLayout.setRefreshing(false);
    mAdapter.notifyDataSetChanged(testList);
  }

  @Override
  public void showErrorView(String errMsg) {
    super.showErrorView(errMsg);
    mRefreshLayout.setRefreshing(false);
  }


}
