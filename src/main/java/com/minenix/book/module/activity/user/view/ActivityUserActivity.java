/*
 * Lists the users who joined one activity. initView wires the adapter and pull-to-refresh, and
 * initData creates the presenter and fires the first request. Results come back through
 * updateActivityUserView, and loadFinish stops the spinner. Every refresh requests the full list
 * again with the same activity id.
 */
package com.minenix.book.module.activity.user.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.ActivityUserVo;
import com.minenix.book.module.activity.user.contract.ActivityUserContract;
import com.minenix.book.module.activity.user.presenter.ActivityUserPresenter;

import java.util.List;

/**
 * 活动的已报名用户列表，活动 id 在 ACTIVITY_ID 里
 */
@Route(path = "/sayxs/Activity/User/List")
public class ActivityUserActivity extends BaseActivity implements ActivityUserContract.View {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private String mActivityId;
    private ActivityUserContract.Presenter mPresenter;
    private ActivityUserAdapter mAdapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    protected void initArgs() {
        // This is null when the extra is missing, and it is then passed unchanged to every
        // request.
        mActivityId = getIntent().getStringExtra("ACTIVITY_ID");
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.activity_signed_users));
        mAdapter = new ActivityUserAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Relies on mPresenter, which is assigned only in initData.
                mPresenter.requestActivityUserData(mActivityId);
            }
        });
        // Turns the spinner on for the first load, which no pull gesture starts.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initData() {
        mPresenter = new ActivityUserPresenter(this, new BaseModel());
        mPresenter.requestActivityUserData(mActivityId);
    }

    @Override
    public void updateActivityUserView(List<ActivityUserVo> activityUserVoList) {
        // Each response replaces the adapter's list outright; nothing is appended.
        mAdapter.updateData(activityUserVoList);
    }

    @Override
    public void loadFinish() {
        mRefreshLayout.setRefreshing(false);
    }
}
