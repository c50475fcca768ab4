/*
 * Lists past withdrawals. The view sets up a RecyclerView backed by WithDrawHistoryAdapter, and a
 * WithDrawHistoryPresenter fetches the list on start and again on each pull-to-refresh. The
 * presenter answers through one of three callbacks: a list, an empty state or an error. Each
 * callback stops the refresh spinner if it is running.
 */
package com.minenix.book.module.cash.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.WithDrawHistoryVo;
import com.minenix.book.module.cash.contract.WithDrawHistoryContract;
import com.minenix.book.module.cash.presenter.WithDrawHistoryPresenter;

import java.util.List;

/**
 *  提现历史
 */
@Route(path = "/sayxs/WithDrawHistoryActivity")
public class WithDrawHistoryActivity extends BaseActivity implements WithDrawHistoryContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_withdraw_view)
    View mEmptyView;

    private WithDrawHistoryAdapter mWithDrawHistoryAdapter;
    private WithDrawHistoryContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_with_draw_history;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.withdraw_history));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list callback writes into this adapter, so it must exist before the presenter
        // answers.
        mWithDrawHistoryAdapter = new WithDrawHistoryAdapter(this);
        mRecyclerView.setAdapter(mWithDrawHistoryAdapter);
    }

    @Override
    protected void initData() {
        // The presenter gets this view and a new BaseModel. The first load is requested right
        // away, before the refresh listener is registered.
        mPresenter = new WithDrawHistoryPresenter(this, new BaseModel());
        mPresenter.getWithDrawHistoryList();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getWithDrawHistoryList();
            }
        });
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        // Stops the spinner so a failed pull does not leave it running. The null check covers a
        // layout without the refresh view bound.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateWithDrawHistoryList(List<WithDrawHistoryVo> withDrawHistoryVoList) {
        // The empty state is hidden first, so a list that arrives after an empty result shows its
        // rows. The adapter keeps its old rows if the list given is null or empty.
        mEmptyView.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mWithDrawHistoryAdapter.updateData(withDrawHistoryVoList);
    }

    @Override
    public void showEmptyView() {
        // The adapter is not cleared here, so rows from an earlier load stay in it.
        mEmptyView.setVisibility(View.VISIBLE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
