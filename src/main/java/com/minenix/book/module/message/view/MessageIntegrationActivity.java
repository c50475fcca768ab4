/*
 * Shows one combined message list with pull-to-refresh, an empty view and a delete mode. The
 * presenter is created in initData and loads the list, and the update, empty and error methods
 * receive its results; the update, error and empty methods also stop the refresh spinner. The
 * right title text toggles delete mode, which shows the delete bar and switches the adapter's
 * display state. Deletion asks for confirmation first, then asks the presenter to delete the
 * selected items; on success the list reloads and a MessageListEvent is posted. The activity is
 * registered with EventBus from initArgs until onDestroy and reloads the list on each
 * PrivateMessageListEvent.
 */
package com.minenix.book.module.message.view;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.event.MessageListEvent;
import com.minenix.book.event.PrivateMessageListEvent;
import com.minenix.book.module.message.contract.PrivateMessageContract;
import com.minenix.book.module.message.presenter.MessageIntegrationPresenter;
import com.minenix.book.module.message.view.adapter.MessageIntegrationAdapter;
import com.minenix.book.widget.dialog.ConfirmDeleteMessageFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/sayxs/MessageIntegrationActivity")
public class MessageIntegrationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PrivateMessageContract.View {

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
    // 0 = normal mode, 1 = delete mode
    private int mDeleteSwitch = 0;
    //Ui
    private MessageIntegrationAdapter mMessageListAdapter;

    /**
     * Created only in initData, so onRefresh and the event handler check it for null before they
     * use it.
     */
    private PrivateMessageContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initArgs() {
        // Registered here and unregistered in onDestroy; the @Subscribe method below is what
        // EventBus delivers PrivateMessageListEvent to.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.message_center));
        showRightTextView(true);
        setRightText(getString(R.string.edit));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMessageListAdapter = new MessageIntegrationAdapter(getContext());
        mRecyclerView.setAdapter(mMessageListAdapter);
    }

    @Override
    public void initData() {
        // The spinner is shown before the first load, and the result callbacks switch it off
        // again.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter = new MessageIntegrationPresenter(this, new BaseModel());
        mPresenter.getMessageList();
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getMessageList();
        }
    }

    @Override
    protected void onRightClick() {
        // Flips between the two modes: from 0, abs(0 - 1) = 1 enters delete mode; from 1, abs(1 -
        // 1) = 0 returns to normal mode.
        mDeleteSwitch = Math.abs(mDeleteSwitch - 1);
        switch (mDeleteSwitch) {
            case 0:
                cancelDeleteMessage();
                setRightText(getString(R.string.edit));
                break;
            case 1:
                prepareDeleteMessage();
                setRightText(getString(R.string.cancel));
                break;
            default:
                break;
        }
    }

    @Override
    public void updateMessageListView(List<MessageVo> messageVoList) {
        // A list result hides the empty view that an earlier showEmptyView may have made visible.
        mEmptyView.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mMessageListAdapter.updateData(messageVoList);
    }

    @Override
    public void updateMessageListView() {
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        // Clears the rows so that old messages do not stay on screen behind the empty view.
        mMessageListAdapter.notifyItemAllRemoved();
    }

    @Override
    public void onDeleteSuccess(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);

        // Reloads the list after a delete succeeds, and the posted event makes
        // MessageListActivity, which subscribes to it, fetch its message counts again.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getMessageList();

        EventBus.getDefault().post(new MessageListEvent());
    }

    @Override
    public void onDeleteFailed(int messageId) {
        // The int argument is read as a string resource id and turned into text for the toast.
        Toast toast = Toast.makeText(getContext(), getString(messageId), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public void prepareDeleteMessage() {
        mViewDeleteAction.setVisibility(View.VISIBLE);
        // 1: adapter shows delete checkboxes
        mMessageListAdapter.notifyDataSetChanged(1);
    }

    public void cancelDeleteMessage() {
        mViewDeleteAction.setVisibility(View.GONE);
        // 0: adapter back to normal state
        mMessageListAdapter.notifyDataSetChanged(0);
    }

    @OnClick(R.id.tv_delete)
    public void deleteMessage() {
        // Deletion runs only from the dialog's confirm callback, so closing the dialog another way
        // leaves every message in place.
        ConfirmDeleteMessageFragment fragment = ConfirmDeleteMessageFragment
                .newInstance(getString(R.string.dialog_confirm_delete_message))
                .setOnConfirmListener(new ConfirmDeleteMessageFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.deleteSelected();
                    }
                });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The class's simple name is used as the fragment tag.
        String simpleName = ConfirmDeleteMessageFragment.class.getSimpleName();
        fragment.show(supportFragmentManager, simpleName);
        VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
    }

    @OnCheckedChanged(R.id.cb_check_all)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all state goes to the presenter rather than straight to the adapter.
        mPresenter.changeDataDeleteChecked(isChecked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateMessageListEvent(PrivateMessageListEvent privateMessageListEvent) {
        if (mPresenter != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.getMessageList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no further events reach the activity while it is
        // torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
