/*
 * Shows one message from the list in detail. The message bean arrives as a serializable intent
 * extra, its header goes into the adapter, and its comments are paged in through
 * MessageListDetailPresenter, which reports back through updateListComment and loadFinish.
 * Pull-to-refresh resets the presenter to page 1, while scrolling to the end asks for the next
 * page through mLoadMoreWatcher. The like and comment buttons check the VIP state first. A like
 * request goes to the presenter, and onSuccessPrise flips the local like state, redraws the like
 * button and posts a copy of the bean on EventBus so the list that opened this screen can update
 * the same row.
 */
package com.minenix.book.module.message.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.module.message.contract.MessageListDetailContract;
import com.minenix.book.module.message.presenter.MessageListDetailPresenter;
import com.minenix.book.module.message.view.adapter.ImageDetailAdapter;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.dialog.DownBuyVipFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/sayxs/ImageDetailActivity")
public class ImageDetailActivity extends BaseActivity implements MessageListDetailContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    private ImageDetailAdapter mAdapter;
    private MessageListDetailContract.Presenter mPresenter;
    /**
     * Message shown by this screen, read from the "MESSAGE_INFO" extra in initArgs; its id keys
     * every comment request, and onSuccessPrise changes its like fields in place.
     */
    private MessageListVo.DataBean dataBeans;
    /**
     * Dialog text for the comment button when the VIP state blocks it; content2 is the matching
     * text for the like button.
     */
    private String content = "您当前为非会员，无法使用评论功能，\n" + "请先成为会员后再次尝试~";
    private String content2 = "您当前为非会员，无法使用点赞功能，\n" + "请先成为会员后再次尝试~";

    @Override
    protected void initArgs() {
        super.initArgs();
        // The key and the Serializable type match what ListTabFragment puts into the route when it
        // opens this screen.
        dataBeans = (MessageListVo.DataBean) getIntent().getSerializableExtra("MESSAGE_INFO");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle("小报正文");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ImageDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The message itself is handed to the adapter as its head, ahead of the comment rows that
        // updateList fills in later.
        mAdapter.updateHeads(dataBeans);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before the request makes the refresh reload comments from
                // the start; the spinner is stopped in updateListComment or loadFinish.
                mPresenter.bindPage(1);
                mPresenter.getListComment(String.valueOf(dataBeans.getId()));
            }
        });
        mAdapter.setOnClickLongListener(new OnClickLongListener() {
            @Override
            public void onClick(View view, int position) {
                // The long-press listener ignores position and copies the message body, whichever
                // row was pressed.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dataBeans.getContent()); // 将文本内容放到系统剪贴板里。
                ToastUtils.showToast("复制成功");
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new MessageListDetailPresenter(this, new BaseModel());
        mPresenter.bindPage(1);
        // The first comment page is requested as soon as the presenter exists, while the comment
        // and like counts below come straight from the bean.
        mPresenter.getListComment(String.valueOf(dataBeans.getId()));
        if (dataBeans != null) {
            tvComment.setText(dataBeans.getComment_total());
            tvPrise.setText(dataBeans.getPraise_show());
            setTvPrise();
        }
    }

    /**
     * Draws the like button from is_praise: 0 gives the message_prise_true icon with the main text
     * colour, and any other value gives message_prise_false with color_FFF85D6C. The text is
     * praise_show in both cases.
     */
    private void setTvPrise() {
        int is_praise = dataBeans.getIs_praise();
        if (is_praise == 0) {
            DrawableUtils.setDrawableLeft(this, R.mipmap.message_prise_true, tvPrise);
            tvPrise.setText(dataBeans.getPraise_show());
            tvPrise.setTextColor(getResources().getColor(R.color.text_color_main));
        } else {
            DrawableUtils.setDrawableLeft(this, R.mipmap.message_prise_false, tvPrise);
            tvPrise.setTextColor(getResources().getColor(R.color.color_FFF85D6C));
            tvPrise.setText(dataBeans.getPraise_show());
        }
    }

    @Override
    public void onSuccessvote(List<Integer> positions, String vote_resource_id) {

    }

    /**
     * Applies a confirmed like or unlike to the local bean by flipping is_praise and moving praise
     * by one. For example, praise "42" with is_praise 0 becomes is_praise 1, with praise and
     * praise_show both "43".
     */
    @Override
    public void onSuccessPrise() {
        try {
            int is_praise = dataBeans.getIs_praise();
            int praise = Integer.valueOf(dataBeans.getPraise());
            if (is_praise == 0) {
                dataBeans.setIs_praise(1);
                // Below 10000 the displayed count follows the raw one. From 10000 up only praise
                // changes and praise_show keeps its current text, so 10000 becomes "10001" while
                // the shown value stays the same.
                if (praise < 10000) {
                    dataBeans.setPraise(praise + 1 + "");
                    dataBeans.setPraise_show(praise + 1 + "");
                } else {
                    dataBeans.setPraise((praise + 1) + "");
                }
            } else {
                dataBeans.setIs_praise(0);
                if (praise < 10000) {
                    dataBeans.setPraise((praise - 1) + "");
                    dataBeans.setPraise_show((praise - 1) + "");
                } else {
                    dataBeans.setPraise((praise - 1) + "");
                }
            }
            setTvPrise();//前台界面点赞数目的处理。
            // A new bean carrying every field, including notifyPosition, goes out on EventBus;
            // ListTabFragment.onPriseSuccess uses that position and the id to find and refresh its
            // own row.
            EventBus.getDefault().post(new MessageListVo.DataBean(dataBeans.getId(),
                    dataBeans.getEdit_name(),
                    dataBeans.getEdit_cover(),
                    dataBeans.getEdit_level(),
                    dataBeans.getType(),
                    dataBeans.getContent(),
                    dataBeans.getRelation_type(),
                    dataBeans.getIs_link(),
                    dataBeans.getIs_timely(),
                    dataBeans.getPush_time(),
                    dataBeans.getIs_top(),
                    dataBeans.getPraise(),
                    dataBeans.getPraise_show(),
                    dataBeans.getIs_praise(),
                    dataBeans.getComment_total(),
                    dataBeans.getComment_total_show(),
                    dataBeans.getVideo(),
                    dataBeans.getVote(),
                    dataBeans.getLink(),
                    dataBeans.getComment(),
                    dataBeans.getImage(),
                    dataBeans.getNotifyPosition()));//发送点赞的信息。主页面所有的点赞都需要相对应的与界面对应起来的位置关系。
        } catch (Exception ex) {
            // A praise value that Integer.valueOf cannot parse ends here before any field is
            // changed, so the like button keeps its old state.
            ex.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_prise, R.id.tv_comment})
    public void onViewClicked(View view) {
        int vipState = UserTypeUtils.getVipState();
        switch (view.getId()) {
            case R.id.tv_comment:
                // VIP states 1 and 2 get the membership dialog instead of the action; its buy
                // button routes to PurchaseMemberActivity with the page type and source values set
                // below.
                if (vipState == 1 || vipState == 2) {
                    DownBuyVipFragment fragment = DownBuyVipFragment.newInstance().setContent(content).setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                        @Override
                        public void buyVip() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                            bundle.putInt("PAGE_FROM_SOURCE", 1);
                            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
                        }
                    });
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    String simpleName = DownBuyVipFragment.class.getSimpleName();
                    fragment.show(supportFragmentManager, simpleName);
                    // The same dialog, manager and tag are also passed to
                    // VdsAgent.showDialogFragment after the regular show call.
                    VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
                } else {
                    ARouter.getInstance().build("/sayxs/MessageCommentActivity").withString("MEDIA_DETAIL_ID", String.valueOf(dataBeans.getId())).navigation();
                }

                break;
            case R.id.tv_prise:
                if (vipState == 1 || vipState == 2) {
                    DownBuyVipFragment fragment = DownBuyVipFragment.newInstance().setContent(content2).setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                        @Override
                        public void buyVip() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                            bundle.putInt("PAGE_FROM_SOURCE", 1);
                            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
                        }
                    });
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    String simpleName = DownBuyVipFragment.class.getSimpleName();
                    fragment.show(supportFragmentManager, simpleName);
                    VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
                } else {
                    // The request asks for a like (1) when the message is not yet liked and an
                    // unlike (0) otherwise; the local count changes only in onSuccessPrise, not
                    // here.
                    boolean state = dataBeans.getIs_praise() == 0 ? true : false;
                    mPresenter.toPrise(dataBeans.getId(), state ? 1 : 0);
                }
                break;
        }
    }

    /**
     * Scroll listener for the comment list. loadMore marks a load as running and asks for more
     * comments without calling bindPage, and loadFinish clears the running flag.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getListComment(String.valueOf(dataBeans.getId()));
        }
    };

    @Override
    public void updateListComment(List<MessageListVo.DataBean.CommentBean> mdatas) {
        mAdapter.updateList(mdatas);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // Clears the loading flag and passes endFlag both to the watcher and to the adapter.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
        // Also ends a pull-to-refresh, whose spinner is otherwise stopped only by a non-empty page.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
