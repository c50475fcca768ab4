/*
 * Displays the user's private messages in a pull-to-refresh list, with selection and deletion.
 * initArgs registers with the default EventBus, initView wires the refresh listener and a
 * MessageListAdapter, and initData creates a PrivateMessagePresenter and requests the first load.
 * The presenter answers through PrivateMessageContract.View: it fills the list or shows the empty
 * or error state, switches delete mode, and reports delete results. After a successful delete the
 * list reloads and MessageListEvent is posted, and a PrivateMessageListEvent from the bus reloads
 * the list too. onDestroy removes the EventBus registration.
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
import com.minenix.book.entity.MessageVo;
import com.minenix.book.event.MessageListEvent;
import com.minenix.book.event.PrivateMessageListEvent;
import com.minenix.book.module.message.contract.PrivateMessageContract;
import com.minenix.book.module.message.presenter.PrivateMessagePresenter;
import com.minenix.book.module.message.view.adapter.MessageListAdapter;
import com.minenix.book.widget.dialog.ConfirmDeleteMessageFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私信列表界面
 */

public class PrivateMessageFragment extends BaseMessageFragment
        implements SwipeRefreshLayout.OnRefreshListener, PrivateMessageContract.View {

    /**
     * These view fields are set by PrivateMessageFragment_ViewBinding and nulled by its unbind,
     * which explains the null checks in the load callbacks.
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
     * Assigned only in initData; until then onRefresh and onPrivateMessageListEvent do nothing.
     */
    private PrivateMessageContract.Presenter mPresenter;
    /**
     * Created in initView and kept through unbind; it takes the full list, the mode values 1 and
     * 0, and the clear-all request.
     */
    private MessageListAdapter mMessageListAdapter;

    /**
     * The argument Bundle is empty, and the fragment reads no arguments.
     */
    public static PrivateMessageFragment newInstance() {
        Bundle args = new Bundle();
        PrivateMessageFragment fragment = new PrivateMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_privatemessage_list;
    }

    @Override
    protected void initArgs() {
        // Pairs with the unregister call in onDestroy and lets onPrivateMessageListEvent receive
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mMessageListAdapter = new MessageListAdapter(getContext());
        mRecyclerView.setAdapter(mMessageListAdapter);

    }

    @Override
    public void initData() {
        // 显示正在刷新
        mSwipeRefreshLayout.setRefreshing(true);
        // The spinner is set before the request and stays on until one of the load callbacks below
        // turns it off.
        mPresenter = new PrivateMessagePresenter(this, new BaseModel());
        mPresenter.getMessageList();
    }

    @Override
    public void onRefresh() {
        // A refresh gesture before the presenter exists starts no load.
        if (mPresenter != null) {
            mPresenter.getMessageList();
        }
    }

    @Override
    public void updateMessageListView(List<MessageVo> messageVoList) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mMessageListAdapter.updateData(messageVoList);
    }

    @Override
    public void updateMessageListView() {
        // Redraws the current rows without new data.
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(String errorMessage) {
        // The base class presents the error text, and the spinner is stopped afterwards.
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
        // Removes every row from the adapter so the empty placeholder is not shown over stale
        // messages.
        mMessageListAdapter.notifyItemAllRemoved();
    }

    @Override
    public void onDeleteSuccess(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        // 刷新
        mSwipeRefreshLayout.setRefreshing(true);

        // Reloading shows the list without the deleted messages, and MessageListEvent informs any
        // other subscribers.
        mPresenter.getMessageList();
        EventBus.getDefault().post(new MessageListEvent());
    }

    @Override
    public void onDeleteFailed(int messageId) {
        // messageId names a string resource, not the message text itself.
        Toast toast = Toast.makeText(getContext(), getString(messageId), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void prepareDeleteMessage() {
        // Opens the delete bar and puts the adapter in mode 1; cancelDeleteMessage hides the bar
        // and restores mode 0.
        mViewDeleteAction.setVisibility(View.VISIBLE);
        // 设置列表进入删除状态
        mMessageListAdapter.notifyDataSetChanged(1);
    }

    @Override
    public void cancelDeleteMessage() {
        mViewDeleteAction.setVisibility(View.GONE);
        mMessageListAdapter.notifyDataSetChanged(0);
    }

    //    删除私信
    @OnClick(R.id.tv_delete)
    public void deletePrivateMessage() {
        // Nothing is deleted until the user confirms; onConfirm then hands the deletion of the
        // selected messages to the presenter.
        ConfirmDeleteMessageFragment fragment = ConfirmDeleteMessageFragment.newInstance(getString(R.string.dialog_confirm_delete_privatemessage))
                .setOnConfirmListener(new ConfirmDeleteMessageFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.deleteSelected();
                    }
                });
        // The dialog is hosted by the child fragment manager, so it belongs to this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        String tag = ConfirmDeleteMessageFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    //    全选状态改变
    @OnCheckedChanged(R.id.cb_check_all)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The presenter receives the check-all state and applies it to every message's selection.
        mPresenter.changeDataDeleteChecked(isChecked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateMessageListEvent(PrivateMessageListEvent privateMessageListEvent) {
        // Runs on the main thread; events that arrive before initData are dropped.
        if (mPresenter != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.getMessageList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further event delivery to a dying fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
