/*
 * Shows the notification list in a swipe-refresh RecyclerView backed by a NotificationAdapter,
 * while a NotificationPresenter does the loading, deleting and select-all work and calls back
 * through the NotificationContract.View methods. Loading starts in initData and repeats on a
 * swipe, on a NotificationListEvent from EventBus and after a successful delete, which also posts
 * a MessageListEvent. Deleting goes through a confirmation dialog, and the check-all box asks the
 * presenter to mark every item. The spinner is switched on before each load that isn't a swipe and
 * off in the success, empty and error callbacks.
 */
package com.minenix.book.module.message.view.newmessage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.NotificationVo;
import com.minenix.book.event.MessageListEvent;
import com.minenix.book.event.NotificationListEvent;
import com.minenix.book.module.message.contract.NotificationContract;
import com.minenix.book.module.message.presenter.NotificationPresenter;
import com.minenix.book.module.message.view.adapter.NotificationAdapter;
import com.minenix.book.widget.dialog.ConfirmDeleteMessageFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知列表
 */
public class NotificationNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        NotificationContract.View {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_message_view)
    View mEmptyView;
    @BindView(R.id.view_delete_action)
    View mViewDeleteAction;
    @BindView(R.id.cb_check_all)
    CheckBox mCbCheckAll;

    private NotificationAdapter mAdapter;

    private NotificationContract.Presenter mPresenter;

    public static NotificationNewFragment newInstance() {
        Bundle args = new Bundle();
        NotificationNewFragment fragment = new NotificationNewFragment();
        // The arguments Bundle is set but empty, so no parameters are passed in.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initArgs() {
        //注销时记得操作 onDestroy 操作
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        //设置 SwipeRefreshLayout 的下拉刷新的响应方法
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置垂直列表样式，默认不设置也是此样式
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new NotificationAdapter(getContext());
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        //在创建时默认开启刷新显示
        mSwipeRefreshLayout.setRefreshing(true);
        // The presenter is created here, not in initArgs, so onRefresh and the event handler check
        // it for null in case they run before initData.
        mPresenter = new NotificationPresenter(this, new BaseModel());
        mPresenter.getNotificationList();
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getNotificationList();
        }
    }

    @Override
    public void updateMessageListView(List<NotificationVo> notificationList) {
        //数据返回时，请求成功了，将Empty设为gone
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        // The binding's unbind sets these view fields to null, so a callback that arrives late
        // must check them first.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(notificationList);
    }

    @Override
    public void updateMessageListView() {
        // Redraws the rows from the adapter's current data without replacing the list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示错误信息视图
     *
     * @param errorMessage 错误信息内容
     */
    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        // Error responses must also end the spinner, or it would keep spinning after a failed
        // load.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter's list is cleared so no stale rows show behind the empty view.
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void onDeleteSuccess(String successMsg) {
        Toast toast = Toast.makeText(getContext(), successMsg, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        //重新刷新下通知列表
        mSwipeRefreshLayout.setRefreshing(true);
        // The list is reloaded with the spinner shown, through the same presenter that did the
        // delete.
        mPresenter.getNotificationList();
        //通知消息列表删除成功，刷新下
        EventBus.getDefault().post(new MessageListEvent());
    }

    @Override
    public void onDeleteFailed(int resId) {
        Toast toast = Toast.makeText(getContext(), getString(resId), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @OnClick(R.id.tv_delete)
    public void deleteNotification() {
        ConfirmDeleteMessageFragment fragment = ConfirmDeleteMessageFragment.newInstance(getString(R.string.dialog_confirm_delete_notification))
                .setOnConfirmListener(new ConfirmDeleteMessageFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Deletion happens only from the dialog's confirm callback; this fragment
                        // reacts to nothing else from the dialog.
                        mPresenter.deleteSelectedNotification();
                    }
                });
        FragmentManager fragmentManager = getChildFragmentManager();
        String tag = ConfirmDeleteMessageFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @OnCheckedChanged(R.id.cb_check_all)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on every check change of the box, including changes made from code, not only user
        // taps.
        mPresenter.changeDataDeleteChecked(isChecked);
    }

    /**
     * 接收到通知后，重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationListEvent(NotificationListEvent notificationListEvent) {
        if (mPresenter != null) {
            // The spinner is switched on by hand because this reload was not started by a swipe.
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.getNotificationList();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initArgs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
