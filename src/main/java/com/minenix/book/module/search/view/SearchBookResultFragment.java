/*
 * Shows book search results in a swipe-to-refresh list that loads further pages as the user
 * scrolls. The keyword comes from the KEY_WORDS argument, or later from searchWords. onRefresh and
 * the scroll watcher both call SearchBookResultPresenter, which calls back into
 * updateBooksSearchData, showEmptyView and loadFinish to stop the spinner, toggle the empty view
 * and reset the watcher. The presenter is created in initData, so requests can only start after
 * that.
 */
package com.minenix.book.module.search.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.question.answer.search.contract.SearchBookResultContract;
import com.minenix.book.module.search.presenter.SearchBookResultPresenter;
import com.minenix.book.module.search.view.adapter.SearchVideoResultAdapter;

import java.util.List;

public class SearchBookResultFragment extends BaseSearchFragment implements SearchBookResultContract.View,
SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.empty_container)
    View                        mEmptyContainer;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout          mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView                mRecyclerView;
    Unbinder unbinder;
    private SearchBookResultPresenter mPresenter;
    private SearchVideoResultAdapter  mAdapter;
    private String                    mKeywords;
    /**
     * When triggered, it marks itself loading before requesting the next page with isRefresh
     * false, so the new results are appended.
     */
    private LoadMoreWatcher           mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getBooksSearchData(mKeywords, false);
        }
    };

    @Override
    protected void initArgs() {
        super.initArgs();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, mKeywords stays null until searchWords sets it.
            mKeywords = bundle.getString("KEY_WORDS");
        }
    }

    @Override
    public void searchWords(String words) {
        // Before initData has created the presenter, the call is dropped, keyword included, so it
        // is not replayed later.
        if (mPresenter != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mKeywords = words;
            onRefresh();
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
        // The video result adapter is reused here; both presenters produce MediaVo lists.
        mAdapter = new SearchVideoResultAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
    }

    @Override
    protected void initData() {
        mPresenter = new SearchBookResultPresenter(this, new BaseModel());
        // The first load runs as a refresh, with the spinner shown by hand because setRefreshing
        // does not fire onRefresh.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null, which the null checks in the callbacks below
        // guard against.
        unbinder.unbind();
    }

    @Override
    public void updateBooksSearchData(List<MediaVo> data) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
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
        // Per the presenter, the second argument is true after an empty page or an error;
        // onRefresh passes true, false instead.
        mLoadMoreWatcher.resetLoadingStatus(false, loadFinished);
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture, searchWords and initData; the watcher is reset before page
        // 0 is requested.
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getBooksSearchData(mKeywords, true);
    }
}
