/*
 * Shows the user's share-commission records in a pull-to-refresh list. initView attaches
 * MyCommissionAdapter to the RecyclerView, and initData creates the presenter, asks it for the
 * records, makes a pull gesture ask again, and starts the spinner for that first load. The
 * presenter answers through updateMyCommissionView, showErrorView or showEmptyView. Each of these
 * stops the spinner, and only showEmptyView makes the placeholder visible.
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
import com.minenix.book.entity.MyCommissionVo;
import com.minenix.book.module.cash.contract.MyCommissionContract;
import com.minenix.book.module.cash.presenter.MyCommissionPresenter;

import java.util.List;

@Route(path = "/sayxs/MyCommissionActivity")
public class MyCommissionActivity extends BaseActivity implements MyCommissionContract.View {

    private MyCommissionAdapter mMyCommissionAdapter;
    /**
     * Assigned in initData; the refresh listener reads it, so it must be set before the listener
     * is registered.
     */
    private MyCommissionContract.Presenter mPresenter;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_commission_view)
    View mEmptyView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(true);
        setPageTitle(getString(R.string.share_detail));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows no rows, not even its footer, until updateData gets a non-null list,
        // because its count is 0 while its list is null.
        mMyCommissionAdapter = new MyCommissionAdapter(this);
        mRecyclerView.setAdapter(mMyCommissionAdapter);

    }

    @Override
    protected void initData() {

        // Assigned before the listener below, which calls getShareEarning on this field on every
        // pull.
        mPresenter = new MyCommissionPresenter(this,new BaseModel());
        mPresenter.getShareEarning();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getShareEarning();
            }
        });

        //显示刷新
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void updateMyCommissionView(List<MyCommissionVo> myCommissionVoList) {
        // Hides a placeholder left by an earlier showEmptyView; the list goes to the adapter
        // unchecked, and a null list keeps the old rows.
        mEmptyView.setVisibility(View.GONE);

        //停止刷新
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mMyCommissionAdapter.updateData(myCommissionVoList);
    }

    @Override
    public void showErrorView(String errorMessage) {
        // The placeholder is hidden and the spinner stopped as in the other callbacks, while rows
        // from an earlier load stay in the adapter.
        super.showErrorView(errorMessage);
        mEmptyView.setVisibility(View.GONE);
        //停止刷新
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
        // The adapter is not cleared, so rows from an earlier successful load remain in the list
        // under the placeholder.
        mEmptyView.setVisibility(View.VISIBLE);
        //停止刷新
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
