/*
 * Shows one tab of the message feed. The presenter loads pages of message beans for the topic id
 * given to newInstance, and updateMessage hands each list to the adapter and keeps a copy in
 * messageVos, which the row callbacks index by position. Row clicks on like, comment or body go
 * through one listener whose flag picks the action after a VIP check. Likes and votes are sent to
 * the presenter, and the rows are redrawn through onUpdatePrise and onVoteState. Detail screens
 * opened from here post a bean back on EventBus, which onPriseSuccess merges into the matching
 * row.
 */
package com.minenix.book.module.message.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseLazyContainerFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.impl.OnVoteListenner;
import com.minenix.book.module.message.contract.AllMessageContract;
import com.minenix.book.module.message.presenter.AllMessagePresenter;
import com.minenix.book.module.message.view.adapter.AllMessageAdapter;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.dialog.DownBuyVipFragment;
import com.minenix.book.widget.gridview.AssNineGridView;
import com.minenix.book.widget.gridview.GlideImageLoader;
import com.minenix.book.widget.recyclerview.JzvdStdVolumeAfterFullscreen;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息tab切换项。
 */
public class ListTabFragment extends BaseLazyContainerFragment implements AllMessageContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_update_tips)
    TextView tv_update_tips;

    private String mTitle;
    private AllMessageAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private AllMessageContract.Presenter mPresenter;
    Unbinder unbinder;
    /**
     * Topic id from the fragment arguments, sent with every getMessageList call; it keeps its
     * initial value when no arguments were set.
     */
    private String ids = "";
    int playPosition = 0;
    private String content = "您当前为非会员，无法使用评论功能，\n" + "请先成为会员后再次尝试~";
    private String content2 = "您当前为非会员，无法使用点赞功能，\n" + "请先成为会员后再次尝试~";
    /**
     * Local copy of the list last passed to updateMessage; the positions that the adapter
     * callbacks report index into it.
     */
    private List<MessageListVo.DataBean> messageVos = new ArrayList<>();

    /**
     * Puts the topic id under "id", where initArgs reads it back.
     */
    public static ListTabFragment newInstance(String topicId) {
        ListTabFragment courseFragment = new ListTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", topicId);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    /**
     * Receives the bean posted by a detail screen after a like. The row is updated only when
     * notifyPosition falls inside messageVos and the bean there has the same id, so a list that
     * changed since the screen opened is left alone. For example, position 3 in a 10-item list
     * with a matching id updates row 3.
     */
    @Subscribe
    public void onPriseSuccess(MessageListVo.DataBean loginSuccessEvent){
        if (null!=loginSuccessEvent){
            if (loginSuccessEvent.getNotifyPosition() >= 0
                    && loginSuccessEvent.getNotifyPosition() < messageVos.size()
                    && messageVos.get(loginSuccessEvent.getNotifyPosition()).getId() == loginSuccessEvent.getId()) {
                //认为id相同即是同属于一个界面的数据，进行数据刷新。
                MessageListVo.DataBean dataBean = messageVos.get(loginSuccessEvent.getNotifyPosition());
                // Only the like fields and the vote are copied into the list's own bean; the rest
                // of the row keeps its data.
                dataBean.setPraise_show(loginSuccessEvent.getPraise_show());
                dataBean.setPraise(loginSuccessEvent.getPraise());
                dataBean.setIs_praise(loginSuccessEvent.getIs_praise());
                dataBean.setVote(loginSuccessEvent.getVote());
                mAdapter.notifyItemChanged(loginSuccessEvent.getNotifyPosition());
            }
        }
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ids = bundle.getString("id", "");
        }
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_list_tab;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        Activity activity = getActivity();
        mAdapter = new AllMessageAdapter(getContext(), activity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh resets paging to page 1, reloads the list and asks for the count of
                // newer items that onUpdateSize shows.
                mPresenter.bindPage(1);
                mPresenter.getMessageList(ids);
                //查看最新数目，进行tips提示。
                String time = DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                mPresenter.getUpdateCount(time, 4, "0");

            }
        });
        mAdapter.setOnCompatClickListener(new OnCompatParamsClickListener() {
            // flag selects the action: 0 likes, 1 opens comments and 2 opens the detail screen.
            // All three are blocked for VIP states 1 and 2, and the dialog shows the like text for
            // flag 0 and the comment text otherwise.
            @Override
            public void onClick(View view, int position, int flag) {
                int vipState = UserTypeUtils.getVipState();
                if (vipState == 1 || vipState == 2) {
                    DownBuyVipFragment fragment = DownBuyVipFragment.newInstance().setContent(flag == 0 ? content2 : content).setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                        @Override
                        public void buyVip() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                            bundle.putInt("PAGE_FROM_SOURCE", 1);
                            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
                        }
                    });
                    FragmentManager fragmentManager = getFragmentManager();
                    String simpleName = DownBuyVipFragment.class.getSimpleName();
                    fragment.show(fragmentManager, simpleName);
                    VdsAgent.showDialogFragment(fragment, fragmentManager, simpleName);
                } else {
                    if (flag == 0) {
                        boolean state = messageVos.get(position).getIs_praise() == 0 ? true : false;
                        // The like value is 1 when the row is not yet liked and 0 otherwise, and
                        // the row position and that choice go along with the id; the row is
                        // redrawn when onUpdatePrise reports the position.
                        mPresenter.toPrise(messageVos.get(position).getId(), state ? 1 : 0, position, state);
                    } else if (flag == 1) {
                        ARouter.getInstance().build("/sayxs/MessageCommentActivity").withString("MEDIA_DETAIL_ID", String.valueOf(messageVos.get(position).getId())).navigation();
                    } else if (flag == 2) {
                        MessageListVo.DataBean dataBean = messageVos.get(position);
                        // Storing the row position on the bean before it is serialized into the
                        // route lets the detail screen's EventBus post find this row again in
                        // onPriseSuccess.
                        dataBean.setNotifyPosition(position);
                        String relation_type = dataBean.getRelation_type();
                        // relation_type "0" and "1" open ImageDetailActivity, "2" opens
                        // VideoDetailActivity, and "3" does nothing.
                        if (relation_type.equals("0")) {//无附加
                            ARouter.getInstance().build("/sayxs/ImageDetailActivity").withSerializable("MESSAGE_INFO", dataBean).navigation();
                        } else if (relation_type.equals("1")) {//图片
                            ARouter.getInstance().build("/sayxs/ImageDetailActivity").withSerializable("MESSAGE_INFO", dataBean).navigation();
                        } else if (relation_type.equals("2")) {//视频
                            ARouter.getInstance().build("/sayxs/VideoDetailActivity").withSerializable("MESSAGE_INFO", dataBean).navigation();
                        } else if (relation_type.equals("3")) {//语音

                        }
                    }
                }
            }
        });
        mAdapter.setOnVoteListenner(new OnVoteListenner() {
            @Override
            public void onVoted(int position, String vote_id, String vote_resource_id, List<Integer> votePos) {
                // Votes go straight to the presenter; onVoteState redraws the row at the position
                // it reports.
                mPresenter.toVote(position, vote_id, vote_resource_id, votePos);

            }
        });
        mAdapter.setOnClickLongListener(new OnClickLongListener() {
            @Override
            public void onClick(View view, int position) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(messageVos.get(position).getContent()); // 将文本内容放到系统剪贴板里。
                ToastUtils.showToast("复制成功");
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new AllMessagePresenter(this, new BaseModel());
        mPresenter.bindPage(1);
        mPresenter.getMessageList(ids);
        // Sets the image loader through a static call on AssNineGridView.
        AssNineGridView.setImageLoader(new GlideImageLoader());
        //查看最新数目，进行tips提示。
        String time = DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        mPresenter.getUpdateCount(time, 4, "0");
    }

    @Override
    public String getFragmentTitle() {
        return mTitle;
    }

    @Override
    public void updateMessage(List<MessageListVo.DataBean> messageVo) {
        // The adapter gets the list first, then messageVos is replaced with the same items, so
        // later row callbacks read what the adapter shows.
        mAdapter.updateComentList(messageVo);
        mRefreshLayout.setRefreshing(false);
        messageVos.clear();
        messageVos.addAll(messageVo);
    }

    @Override
    public void loadFinish(boolean endFlag) {
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
        // Stops the load-more flag and the pull-to-refresh spinner, even when the page came back
        // empty.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onVoteState(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onUpdateSize(int size) {
        tv_update_tips.setVisibility(View.VISIBLE);
        if (size > 0) {
            tv_update_tips.setText("更新了" + size + "条内容");
        } else {
            tv_update_tips.setText("已是最新内容");
        }
        // The tip hides again after 2000 ms. The null check covers a view already torn down, since
        // unbind in onDestroyView clears the bound fields.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != tv_update_tips) {
                    tv_update_tips.setVisibility(View.GONE);
                }

            }
        }, 2000);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbinder is set in onCreateView, which runs before this.
        unbinder.unbind();
    }

    @Override
    public void onUpdatePrise(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view built by the base class, and the returned Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    //加载更多的监听
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            // Marks a load as running and requests the next page without calling bindPage, so
            // paging continues; loadFinish clears the flag.
            mLoadMoreWatcher.beginLoading();
            mPresenter.getMessageList(ids);
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // Both player libraries are told to release all their videos whenever the tab pauses.
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
