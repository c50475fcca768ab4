/*
 * Shows a pull-to-refresh, paged list of messages and sends the user's actions on each row to a
 * presenter or to another screen. The presenter fills the list through updateMessage and
 * loadFinish, and marks changed rows through onVoteState and onUpdatePrise. Pulling to refresh
 * resets paging to page 1 and reloads, while scrolling pages in more through the load-more
 * watcher. Every adapter callback uses a position that indexes messageVo, the list the presenter
 * last delivered. Like and vote changes made on a detail screen come back over EventBus and are
 * copied into the matching row.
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
import com.minenix.book.base.mvp.BaseFragment;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllMessageFragment extends BaseFragment implements AllMessageContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_update_tips)
    TextView tv_update_tips;
    /**
     * Set when ButterKnife binds the views in onCreateView and released in onDestroyView, which
     * clears the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Per instance title, also kept in the arguments so it survives recreation.
     */
    private String mTitle;
    private LinearLayoutManager mLayoutManager;
    private AllMessageAdapter mAdapter;
    private AllMessageContract.Presenter mPresenter;
    /**
     * Adapter positions index into this list, and updateMessage replaces it as a whole, so click
     * handlers always read the list most recently shown.
     */
    private List<MessageListVo.DataBean> messageVo = new ArrayList<>();
    public OnClickLongListener onLongClickListener;
    /**
     * Dialog text for a blocked comment (any flag other than 0); content2 is the text for a
     * blocked like (flag 0).
     */
    private String content = "您当前为非会员，无法使用评论功能，\n请先成为会员后再次尝试~";
    private String content2 = "您当前为非会员，无法使用点赞功能，\n请先成为会员后再次尝试~";


    public void setOnClickLongListener(OnClickLongListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * The title is kept both in the field and in the arguments because only the arguments survive
     * when the system recreates the fragment; getFragmentTitle reads it back from there.
     */
    public static AllMessageFragment newInstance(String title) {
        AllMessageFragment fragment = new AllMessageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // Registering here lets onPriseSuccess receive beans sent back from detail screens; the
        // subscription is removed in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getFragmentTitle() {
        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        return mTitle;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        Activity activity = getActivity();
        mAdapter = new AllMessageAdapter(getContext(), activity);
        mRecyclerView.setAdapter(mAdapter);
        // The watcher calls loadMore when scrolling needs the next page.
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // bindPage(1) must come before getMessageList so the request fetches the first
                // page and not the next one; the update count is then requested from the current
                // time, formatted as yyyy-MM-dd HH:mm:ss.
                mPresenter.bindPage(1);
                mPresenter.getMessageList("0");
                String time = DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                mPresenter.getUpdateCount(time, 4, "0");

            }
        });

        mAdapter.setOnVoteListenner(new OnVoteListenner() {
            @Override
            public void onVoted(int position, String vote_id, String option_id, List<Integer> votePos) {
                mPresenter.toVote(position, vote_id, option_id, votePos);
            }
        });
        mAdapter.setOnCompatClickListener(new OnCompatParamsClickListener() {
            @Override
            public void onClick(View view, int postion, int flag) {
                // For vip states 1 and 2 the like, comment or detail action is blocked: a purchase
                // dialog is shown instead and the method returns early.
                int vipState = UserTypeUtils.getVipState();
                if (vipState == 1 || vipState == 2) {
                    DownBuyVipFragment view1 = DownBuyVipFragment.newInstance().setContent(flag == 0 ? content2 : content).
                            setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                                @Override
                                public void buyVip() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                                    bundle.putInt("PAGE_FROM_SOURCE", 1);
                                    // The purchase screen opens with the page type and source
                                    // passed as bundle extras.
                                    ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();

                                }
                            });
                    FragmentManager fragmentManager = getFragmentManager();
                    String simpleName = DownBuyVipFragment.class.getSimpleName();
                    view1.show(fragmentManager, simpleName);
                    // Receives the same dialog, manager and tag as the show call just before it.
                    VdsAgent.showDialogFragment(view1, fragmentManager, simpleName);
                    return;
                }
                if (flag == 0) {
                    //点赞
                    int state = messageVo.get(postion).getIs_praise();
                    state = state == 0 ? 1 : 0;
                    boolean istrue = state == 0 ? false : true;
                    mPresenter.toPrise(messageVo.get(postion).getId(), state, postion, istrue);
                } else if (flag == 1) {
                    //评论
                    ARouter.getInstance().build("/sayxs/MessageCommentActivity").withString("MEDIA_DETAIL_ID", String.valueOf(messageVo.get(postion).getId())).navigation();
                } else if (flag == 2) {
                    // 详情
                    MessageListVo.DataBean bean = messageVo.get(postion);
                    // Recording the index lets the bean sent back from the detail screen be
                    // matched to this row in onPriseSuccess.
                    bean.setNotifyPosition(postion);
                    String relation_type = bean.getRelation_type();
                    // Relation types "0" and "1" both open the image detail screen, "2" opens
                    // video, and "3" opens a vote screen (multi-choice when the vote type is "1",
                    // single-choice otherwise); any other value does nothing.
                    if (relation_type.equals("0")) {
                        //图片：
                        ARouter.getInstance().build("/sayxs/ImageDetailActivity").withSerializable("MESSAGE_INFO", bean).navigation();
                    } else if (relation_type.equals("1")) {
                        ARouter.getInstance().build("/sayxs/ImageDetailActivity").withSerializable("MESSAGE_INFO", bean).navigation();
                    } else if (relation_type.equals("2")) {
                        //vedio
                        ARouter.getInstance().build("/sayxs/VideoDetailActivity").withSerializable("MESSAGE_INFO", bean).navigation();
                    } else if (relation_type.equals("3")) {
                        if (bean.getVote().getType().equals("1"))
                            ARouter.getInstance().build("/sayxs/VoteMultiDetailActivity").withSerializable("MESSAGE_INFO", bean).navigation();//多选
                        else
                            ARouter.getInstance().build("/sayxs/VoteSingleDetailActivity").withSerializable("MESSAGE_INFO", bean).navigation();//单选
                    }
                }
            }
        });
        mAdapter.setOnClickLongListener(new OnClickLongListener() {
            @Override
            public void onClick(View view, int postion) {
                // A long press copies the row's text content to the system clipboard and confirms
                // it with a toast.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(messageVo.get(postion).getContent());
                ToastUtils.showToast("复制成功");
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is created here with a fresh BaseModel, and the first load follows the
        // same steps as a pull-to-refresh: page 1, list request, update count.
        mPresenter = new AllMessagePresenter(this, new BaseModel());
        mPresenter.bindPage(1);
        mPresenter.getMessageList("0");
        String time = DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        mPresenter.getUpdateCount(time, 4, "0");
        // The image loader is set statically, so it applies to every nine-grid view, not only this
        // fragment's.
        AssNineGridView.setImageLoader(new GlideImageLoader());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class has inflated the layout from getLayoutId.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /* 同步详情页返回的点赞与投票状态 */
    @Subscribe
    public void onPriseSuccess(MessageListVo.DataBean loginSuccessEvent) {
        // The event is applied only if its position is still inside the current list and the row
        // there has the same id, so a position made stale by a refresh is ignored; for example
        // position 5 against a list of 3 items does nothing.
        if ((loginSuccessEvent != null) && loginSuccessEvent.getNotifyPosition() >= 0
                && loginSuccessEvent.getNotifyPosition() < messageVo.size()
                && (messageVo.get(loginSuccessEvent.getNotifyPosition()).getId() == loginSuccessEvent.getId())) {
            MessageListVo.DataBean dataBean = messageVo.get(loginSuccessEvent.getNotifyPosition());
            // Only the like count, like display, like flag and vote are copied; the rest of the
            // row stays as it is.
            dataBean.setPraise_show(loginSuccessEvent.getPraise_show());
            dataBean.setPraise(loginSuccessEvent.getPraise());
            dataBean.setIs_praise(loginSuccessEvent.getIs_praise());
            dataBean.setVote(loginSuccessEvent.getVote());
            // Rebinds just this row rather than the whole list.
            mAdapter.notifyItemChanged(loginSuccessEvent.getNotifyPosition());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void updateMessage(List<MessageListVo.DataBean> newFids) {
        // The reference is replaced rather than appended to, and the adapter is given the same
        // list object, so the fragment and the adapter stay on one list.
        messageVo = newFids;
        mAdapter.updateComentList(messageVo);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFinish(boolean mIsEnd) {

        // Clears the watcher's loading flag and passes the end-of-list state to both the watcher
        // and the adapter, then stops the refresh spinner in case a pull started the load.
        mLoadMoreWatcher.resetLoadingStatus(false, mIsEnd);
        mAdapter.loadFinish(mIsEnd);
        mRefreshLayout.setRefreshing(false);
    }

    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            // Marking the watcher as loading before the request is sent keeps scrolling from
            // starting a second load until loadFinish resets it; the page number itself is tracked
            // by the presenter.
            mLoadMoreWatcher.beginLoading();
            mPresenter.getMessageList("0");
        }
    };

    @Override
    public void onVoteState(int uiIndex) {
        // The presenter passes back the index of the row whose vote changed.
        mAdapter.notifyItemChanged(uiIndex);
    }

    @Override
    public void onUpdateSize(int size) {
        tv_update_tips.setVisibility(View.VISIBLE);
        // A positive size shows the count, for example 3 gives "更新了3条内容"; zero or less shows the
        // already-up-to-date text.
        if (size > 0) {
            tv_update_tips.setText("更新了" + size + "条内容");
        } else {
            tv_update_tips.setText("已是最新内容");
        }
        // The banner is hidden after 2000 ms; the null check covers a view destroyed and unbound
        // before the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_update_tips != null)
                    tv_update_tips.setVisibility(View.GONE);
            }
        }, 2000);

    }

    @Override
    public void onUpdatePrise(int positon) {
        // Called by the presenter after a like request so the row shows the new like state.
        mAdapter.notifyItemChanged(positon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
