/*
 * Lists test results for a keyword, with pull-to-refresh and paging as the user scrolls. The
 * keyword arrives through the "KEY_WORDS" argument or later through searchWords. onRefresh asks
 * the presenter for the first page (flag true) and loadMore asks for the next page (flag false).
 * The presenter answers through updateTestsSearchData, showEmptyView, showErrorView and
 * loadFinish, which stop the spinner and swap the list or empty view. The presenter is only
 * created in initData, so searchWords does nothing before that.
 */
package com.minenix.book.module.question.answer.search.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.question.answer.search.contract.SearchTestsResultContract;
import com.minenix.book.module.question.answer.search.presenter.SearchTestsResultPresenter;
import com.minenix.book.module.question.answer.search.view.adapter.SearchTestsResultAdapter;

import java.util.List;

public class SearchTestsResultFragment extends BaseSearchFragment implements SearchTestsResultContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.empty_container) View mEmptyContainer;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    private SearchTestsResultPresenter mPresenter;
    private SearchTestsResultAdapter mAdapter;
    private String mKeywords;

    /**
     * Attached as the RecyclerView scroll listener. It is marked as loading before the next-page
     * request goes out.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getTestsSearchData(mKeywords, false);
        }
    };

    @Override
    protected void initArgs() {
        super.initArgs();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKeywords = bundle.getString("KEY_WORDS");
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview_transparent;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchTestsResultAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
    }

    @Override
    protected void initData() {
        mPresenter = new SearchTestsResultPresenter(this, new BaseModel());
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first page loads straight away with the spinner already showing, using the keyword
        // from the arguments, which may be null.
        onRefresh();
    }

    @Override
    public void updateTestsSearchData(List<TestsVo> data) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mEmptyContainer.setVisibility(View.GONE);
        mAdapter.updateData(data);
    }

    @Override
    public void showEmptyView() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mEmptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinish(boolean loadFinished) {
        // Hands the presenter's end-of-data flag to the watcher and clears its loading state.
        mLoadMoreWatcher.resetLoadingStatus(false, loadFinished);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging state so load-more starts over for the new first page.
        mLoadMoreWatcher.resetLoadingStatus(false, false);
        mPresenter.getTestsSearchData(mKeywords, true);
    }

    @Override
    public void searchWords(String words) {
        // Before initData runs there is no presenter, so the keyword is expected to arrive through
        // the arguments instead.
        if (mPresenter != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mKeywords = words;
            onRefresh();
        }
    }
}
