/*
 * Screen listing the activities the user has joined, opened through the route path on the class.
 * initView builds the list and pull-to-refresh, and initData creates MyActivityPresenter and
 * starts the first load. Results come back through the contract callbacks: updateActivityView or
 * showEmptyView, then loadFinish to stop the spinner. A login-success event on EventBus triggers a
 * reload; the registration in initView is paired with unregistering in onDestroy.
 */
package com.minenix.book.module.activity.mine.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.ActivityVo;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.module.activity.mine.contract.MyActivityContract;
import com.minenix.book.module.activity.mine.presenter.MyActivityPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/sayxs/Activity/mine")
public class MyActivityActivity extends BaseActivity implements MyActivityContract.View {

    @BindView(R.id.empty_activity_view)
    View mEmptyView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MyActivityContract.Presenter mPresenter;
    private MyActivityAdapter mAdapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_mine_activity;
    }

    @Override
    protected void initView(View rootView) {
        setPageTitle(getString(R.string.activity_my_join));
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mPresenter is assigned only in initData, so a refresh that arrives before then
                // is ignored instead of dereferencing null.
                if (mPresenter != null) {
                    mPresenter.requestActivityData();
                }
            }
        });
        // Shows the spinner for the first load started in initData; loadFinish clears it on both
        // success and error.
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter = new MyActivityAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new MyActivityPresenter(this, new BaseModel());
        mPresenter.requestActivityData();
    }

    @Override
    public void updateActivityView(List<ActivityVo> data) {
        // Hides the empty placeholder that an earlier empty result may have shown, then passes the
        // new list to the adapter.
        mEmptyView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void loadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // Turns the spinner back on because the reload after login ends in loadFinish like any
        // other request.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.requestActivityData();
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
