/*
 * Shows the message centre list. A MessageNewPresenter is asked for data on start and on each
 * pull-to-refresh, and it answers through updateMessageListView or showEmptyView. The activity
 * also reloads whenever a PrivateMessageListEvent arrives on EventBus. The presenter is created in
 * initArgs and used by initData and onRefresh, so initArgs must run first; the EventBus
 * registration made there is undone in onDestroy.
 */
package com.minenix.book.module.message.view.newmessage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.event.PrivateMessageListEvent;
import com.minenix.book.module.message.contract.MessageNewContract;
import com.minenix.book.module.message.presenter.MessageNewPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表，包括私信和通知
 */
@Route(path = "/sayxs/MessageNewActivity")
public class NewMessageActivity extends BaseActivity implements MessageNewContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_message_view)
    View mEmptyView;

    private MessageNewAdapter mAdapter;

    private MessageNewContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_newmessage;
    }

    @Override
    protected void initArgs() {
        //注销时记得操作 onDestroy 操作
        EventBus.getDefault().register(this);
        // The activity passes itself as the view the presenter reports back to.
        mPresenter = new MessageNewPresenter(this, new BaseModel());
    }

    @Override
    protected void initView(View v) {
        setPageTitle(getString(R.string.message_center));
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MessageNewAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        //页面加载时刷新
        mPresenter.getNotificationList();
    }

    @Override
    public void updateMessageListView(List<MessageVo> messageVoList) {
        // Stops the spinner whether the load came from a swipe or from an event.
        mRefreshLayout.setRefreshing(false);
        mEmptyView.setVisibility(View.GONE);
        // A null list leaves the current rows in place but still hides the empty view.
        mAdapter.updateData(messageVoList);
    }

    @Override
    public void showEmptyView() {
        // Only the empty view changes here; the spinner and the adapter's rows are left as they
        // are.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        mPresenter.getNotificationList();
    }

    /**
     * 接收到私信后，重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateMessageListEvent(PrivateMessageListEvent notificationListEvent) {
        if (mPresenter != null) {
            // The spinner is switched on by hand because this reload was not started by a swipe.
            mRefreshLayout.setRefreshing(true);
            mPresenter.getNotificationList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
