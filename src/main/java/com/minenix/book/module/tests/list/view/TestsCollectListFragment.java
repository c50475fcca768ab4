/*
 * Shows the user's collected tests in a pull-to-refresh list with an empty-state view. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView. The presenter is created in
 * initArgs; initData loads the collection, and each swipe repeats that load. Results and errors
 * both come back through the contract's view callbacks, which stop the spinner and, on success,
 * toggle the empty view.
 */
package com.minenix.book.module.tests.list.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseLazyContainerFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.module.tests.list.contract.TestsListContract;
import com.minenix.book.module.tests.list.presenter.TestsListPresenter;

import java.util.List;

/**
 * 我的收藏测试
 */

public class TestsCollectListFragment extends BaseLazyContainerFragment implements TestsListContract.View, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout mRefreshLayout;

  @BindView(R.id.empty_course_view)
  LinearLayoutCompat emptyCourseView;

  private TestsListAdapter mAdapter;

  private TestsListContract.Presenter mPresenter;

  public static TestsCollectListFragment newInstance() {
    Bundle args = new Bundle();
    TestsCollectListFragment fragment = new TestsCollectListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  protected Integer getLayoutId() {
    return R.layout.base_recyclerview_grey;
  }

  /**
   * Set in onCreateView and used in onDestroyView to clear the bound view fields.
   */
  Unbinder unbinder;

  @Override
  protected void initView(View contentView, Bundle savedInstanceState) {
    mRefreshLayout.setOnRefreshListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    // Passes 2 where the all-tests activity passes 1; this value is the only difference between
    // the two screens' adapters.
    mAdapter = new TestsListAdapter(getContext(), 2);
    mRecyclerView.setAdapter(mAdapter);

  }

  @Override
  protected void initArgs() {
    mPresenter = new TestsListPresenter(this, new BaseModel());
  }

  @Override
  public void initData() {
    mPresenter.getMyCollectTests();
  }

  @Override
  public void updateTestsData(List<TestsVo> testList) {
    // A response can arrive after onDestroyView has unbound the views, which leaves this null;
    // returning then avoids touching views that are gone.
    if (mRefreshLayout == null) {
      return;
    }
    mRefreshLayout.setRefreshing(false);
    mAdapter.notifyDataSetChanged(testList);
    // Null and empty lists both show the empty view, so a user with no collections sees it instead
    // of a blank list.
    if(testList == null || testList.isEmpty()) {
      emptyCourseView.setVisibility(View.VISIBLE);
    } else {
      emptyCourseView.setVisibility(View.GONE);
    }

  }

  @Override
  public void showErrorView(String errMsg) {
    super.showErrorView(errMsg);
    // The same guard as in updateTestsData, for an error that arrives after the view has been
    // destroyed.
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onRefresh() {
    mPresenter.getMyCollectTests();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater,container,savedInstanceState);
    // Binding after super.onCreateView means the annotated fields are filled only once the layout
    // has been inflated.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView and nulls the bound fields, which is what the null checks
    // above rely on.
    unbinder.unbind();
  }
}
