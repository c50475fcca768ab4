/*
 * Shows book search results in a pull-to-refresh list and fetches further pages as the list
 * scrolls. A search starts from searchWords or onRefresh, which reset the load-more state and ask
 * the presenter for the first page. loadMore asks for a following page with the same keywords. The
 * presenter answers through updateBooksSearchData, showEmptyView and loadFinish, which stop the
 * spinner, toggle the empty view and update the load-more watcher. Views are bound in onCreateView
 * and unbound in onDestroyView.
 */
package com.minenix.book.module.readmeeting;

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
import com.minenix.book.module.search.view.BaseSearchFragment;
import com.minenix.book.module.search.view.adapter.SearchVideoResultAdapter;

import java.util.List;

/**
 * 搜索结果Fragment
 */

public class SearchBookResultFragment extends BaseSearchFragment implements SearchBookResultContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_container)
    View mEmptyContainer;
    Unbinder unbinder;

    private SearchVideoResultAdapter mAdapter;

    private SearchBookResultPresenter mPresenter;

    /**
     * Keywords sent with every request; initArgs replaces them with the fragment arguments, and
     * each searchWords call replaces them again.
     */
    private String mKeywords = "你";


    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {

        @Override
        public void loadMore() {
            // Marks a load as running before the request goes out; the false flag asks for a
            // following page rather than a fresh first page.
            mLoadMoreWatcher.beginLoading();
            mPresenter.getBooksSearchData(mKeywords, false);
        }
    };

    @Override
    protected void initArgs() {
        super.initArgs();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This can store null when the bundle is present but lacks the key.
            mKeywords = bundle.getString("KEY_WORDS");
        }
    }

    @Override
    public void searchWords(String words) {
        // The presenter exists only after initData, so any call that arrives earlier is dropped
        // here without effect.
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

        mAdapter = new SearchVideoResultAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
    }

    @Override
    protected void initData() {
        // Creates the presenter that searchWords, loadMore and onRefresh all depend on.
        mPresenter = new SearchBookResultPresenter(this, new BaseModel());
        // Shows the spinner before any result arrives; only updateBooksSearchData or showEmptyView
        // turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void updateBooksSearchData(List<MediaVo> data) {
        // The null checks cover a reply that arrives after unbind has cleared the bound views.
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
        // Passes false as the first flag and the presenter's finished flag as the second;
        // onRefresh passes true and false instead.
        mLoadMoreWatcher.resetLoadingStatus(false, loadFinished);
    }

    @Override
    public void onRefresh() {
        // Resets paging before asking for the first page with the true flag, so a new search
        // starts from the top of the results.
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getBooksSearchData(mKeywords, true);
    }
}
