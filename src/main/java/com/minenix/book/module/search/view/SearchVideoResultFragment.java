/*
 * Shows the video tab of search results as a RecyclerView with pull-to-refresh and paged loading
 * through SearchVideoResultPresenter. The keyword comes from the arguments when the tab is first
 * created, or from searchWords later on. The presenter answers through updateVideoSearchData,
 * showEmptyView, showErrorView and loadFinish; the first three each stop a running spinner.
 * onRefresh requests with true and the scroll-driven LoadMoreWatcher requests with false, both
 * using mKeywords.
 */
package com.minenix.book.module.search.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.search.contract.SearchVideoResultsContract;
import com.minenix.book.module.search.presenter.SearchVideoResultPresenter;
import com.minenix.book.module.search.view.adapter.SearchVideoResultAdapter;

import java.util.List;

public class SearchVideoResultFragment extends BaseSearchFragment implements
        SearchVideoResultsContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.empty_container)
    View mEmptyContainer;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SearchVideoResultAdapter mAdapter;
    private String mKeywords;

    private SearchVideoResultPresenter mPresenter;

    /**
     * Picks up the keyword that SearchResultFragment stored under KEY_WORDS before this tab was
     * added. Without arguments, mKeywords stays null.
     */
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
        mAdapter = new SearchVideoResultAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Scrolling the list drives mLoadMoreWatcher.loadMore for further pages.
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
    }

    @Override
    protected void initData() {
        // The presenter exists only from this point on, and searchWords checks it to see whether
        // the tab has started.
        mPresenter = new SearchVideoResultPresenter(this, new BaseModel());
        // The spinner is switched on by hand because calling onRefresh directly does not show it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    /**
     * Marks the watcher as loading before the request, then asks the presenter with false and the
     * current keyword.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getVideoSearchData(mKeywords, false);
        }
    };

    @Override
    public void updateVideoSearchData(List<MediaVo> data) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The empty container is touched only when its field is non-null, both here and in
        // showEmptyView.
        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.GONE);
        }
        mAdapter.updateData(data);
    }

    @Override
    public void showEmptyView() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFinish(boolean loadFinished) {
        // Passes the presenter's loadFinished flag to the watcher as its second argument.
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
        // Resets the watcher with true, false, whereas the tests tab passes false, false. The
        // request is then made with true for the current keyword.
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getVideoSearchData(mKeywords, true);
    }

    /**
     * Ignored until initData has created the presenter. After that it shows the spinner, swaps in
     * the new keyword and refreshes.
     */
    @Override
    public void searchWords(String words) {
        if (mPresenter != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mKeywords = words;
            onRefresh();
        }
    }
}
