/*
 * Displays the user's notifications in a pull-to-refresh list and lets them select and delete
 * entries. initArgs registers with the default EventBus, initView wires the refresh listener and
 * adapter, and initData creates the NotificationPresenter and starts the first load. The presenter
 * then answers through the NotificationContract.View callbacks here: it fills the list, shows the
 * empty or error state, switches delete mode on or off, and reports delete results. A successful
 * delete reloads the list and posts MessageListEvent, and an incoming NotificationListEvent also
 * triggers a reload. The registration made in initArgs is removed again in onDestroy.
 */
package com.minenix.book.module.message.view;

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

public class NotificationFragment extends BaseMessageFragment implements
        SwipeRefreshLayout.OnRefreshListener, NotificationContract.View {

    /**
     * These five view fields are assigned by NotificationFragment_ViewBinding and set back to null
     * by its unbind, so callbacks that can arrive after unbinding null-check them first.
     */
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

    /**
     * Stays null until initData runs, which is why onRefresh and onNotificationListEvent skip the
     * reload when it is missing.
     */
    private NotificationContract.Presenter mPresenter;
    /**
     * Built in initView and never unbound, so callbacks use it without a null check; it receives
     * the mode values 1 and 0 from prepareDeleteMessage and cancelDeleteMessage.
     */
    private NotificationAdapter mAdapter;

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads arguments.
     */
    public static NotificationFragment newInstance() {
        Bundle args = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initArgs() {
        // Without this registration onNotificationListEvent is never delivered; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NotificationAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // 显示正在刷新
        mSwipeRefreshLayout.setRefreshing(true);
        // The spinner was turned on above and keeps spinning until the presenter calls
        // updateMessageListView, showEmptyView or showErrorView, each of which turns it off.
        mPresenter = new NotificationPresenter(this, new BaseModel());
        mPresenter.getNotificationList();
    }

    @Override
    public void onRefresh() {
        // A pull made before initData has created the presenter starts no load.
        if (mPresenter != null) {
            mPresenter.getNotificationList();
        }
    }

    @Override
    public void updateMessageListView(List<NotificationVo> notificationList) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(notificationList);
    }

    @Override
    public void updateMessageListView() {
        // This overload passes no data and only redraws the rows the adapter already holds.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void showErrorView(String errorMessage) {
        // The base class shows the message first, then the spinner started by a load or a delete
        // is stopped.
        super.showErrorView(errorMessage);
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
        // Clears the adapter's rows so that old notifications are not left behind the empty
        // placeholder.
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void onDeleteSuccess(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        // 刷新
        mSwipeRefreshLayout.setRefreshing(true);

        // Reloads after a delete so the removed rows disappear, and the posted MessageListEvent
        // lets other subscribers refresh as well.
        mPresenter.getNotificationList();
        EventBus.getDefault().post(new MessageListEvent());
    }

    @Override
    public void onDeleteFailed(int messageId) {
        // messageId is a string resource id, resolved here with getString.
        Toast toast = Toast.makeText(getContext(), getString(messageId), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void prepareDeleteMessage() {
        // Shows the delete bar with its delete button and check-all box, and switches the adapter
        // to mode 1; cancelDeleteMessage reverses both steps with mode 0.
        mViewDeleteAction.setVisibility(View.VISIBLE);
        // 设置列表进入删除状态
        mAdapter.notifyDataSetChanged(1);
    }

    @Override
    public void cancelDeleteMessage() {
        mViewDeleteAction.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged(0);
    }

    //    删除通知
    @OnClick(R.id.tv_delete)
    public void deleteNotification() {
        // Deletion waits for the confirm dialog; only onConfirm asks the presenter to remove the
        // selected notifications.
        ConfirmDeleteMessageFragment fragment = ConfirmDeleteMessageFragment.newInstance(getString(R.string.dialog_confirm_delete_notification))
                .setOnConfirmListener(new ConfirmDeleteMessageFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.deleteSelectedNotification();
                    }
                });
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        String tag = ConfirmDeleteMessageFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    //    全选状态改变
    @OnCheckedChanged(R.id.cb_check_all)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the check-all state so the presenter can mark every row selected or unselected.
        mPresenter.changeDataDeleteChecked(isChecked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationListEvent(NotificationListEvent notificationListEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN; an event that arrives before
        // initData is ignored.
        if (mPresenter != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.getNotificationList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no event reaches the fragment while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
