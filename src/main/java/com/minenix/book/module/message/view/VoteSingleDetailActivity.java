/*
 * Shows a single message with its vote as the list head and its comments below, backed by a
 * presenter that fetches comments, sends votes and sends praise toggles. The message arrives as an
 * intent extra in initArgs, is handed to the adapter as the head row in initView, and is used by
 * initData to start the first comment request and fill the comment and praise counters. Presenter
 * callbacks change that same message object in place and then redraw only the views it affects.
 * Comment and praise taps check the vip state first and either show a purchase dialog or go on to
 * the real action.
 */
package com.minenix.book.module.message.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.minenix.book.impl.OnVoteListenner;
import com.minenix.book.module.message.contract.MessageListDetailContract;
import com.minenix.book.module.message.presenter.MessageListDetailPresenter;
import com.minenix.book.module.message.view.adapter.VoteSingleDetailAdpter;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.dialog.DownBuyVipFragment;

import java.util.List;

/**
 * 小报投票详情
 */
@Route(path = "/sayxs/VoteSingleDetailActivity")
public class VoteSingleDetailActivity extends BaseActivity implements MessageListDetailContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private VoteSingleDetailAdpter mAdapter;
    private MessageListDetailContract.Presenter mPresenter;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_prise)
    TextView tvPrise;

    /**
     * Shared message object: read from the intent, shown as the adapter head, and changed in place
     * by onSuccessPrise and onSuccessvote so that later redraws show the new counts.
     */
    private MessageListVo.DataBean dataBeans;
    /**
     * Dialog text for a blocked comment tap; content2 below is the matching text for a blocked
     * praise tap.
     */
    private String content = "您当前为非会员，无法使用评论功能，\n请先成为会员后再次尝试~";
    private String content2 = "您当前为非会员，无法使用点赞功能，\n请先成为会员后再次尝试~";
    @Override
    protected void initArgs() {
        super.initArgs();
        // Null when the extra is absent; initData fills the counters and starts loading only when
        // it is set.
        dataBeans = (MessageListVo.DataBean)getIntent().getSerializableExtra("MESSAGE_INFO");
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
        mAdapter = new VoteSingleDetailAdpter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The message becomes the head row at adapter position 0, which onSuccessvote later
        // refreshes on its own.
        mAdapter.updateHeads(dataBeans);
        // mLoadMoreWatcher is assigned by a field initializer, and field initializers run before
        // any lifecycle method, so it is already set here.
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets paging back to page 1 before requesting comments, in the same order
                // initData uses.
                mPresenter.bindPage(1);
                mPresenter.getListComment(String.valueOf(dataBeans.getId()));
            }
        });

        mAdapter.setOnVoteListenner(new OnVoteListenner() {
            @Override
            public void onVoted(int position, String vote_id, String vote_resource_id,List<Integer> votePos) {
                // Only forwards the choice; vote counts change in onSuccessvote once the presenter
                // reports success.
                mPresenter.toVote(position,vote_id, vote_resource_id,votePos);
            }
        });

        mAdapter.setOnClickLongListener(new OnClickLongListener() {
            @Override
            public void onClick(View view, int position) {
                // Copies the whole message text whichever row was long-pressed, since position is
                // not used.
                ClipboardManager cm = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dataBeans.getContent());
                ToastUtils.showToast("复制成功");
            }
        });
    }

    @Override
    protected void initData() {
        // The refresh, vote and load-more callbacks set up in initView all use mPresenter, which
        // is assigned only here.
        mPresenter = new MessageListDetailPresenter(this, new BaseModel());
        mPresenter.bindPage(1);

        if(dataBeans != null) {
            mPresenter.getListComment(String.valueOf(dataBeans.getId()));
            tvComment.setText(dataBeans.getComment_total());
            tvPrise.setText(dataBeans.getPraise_show());
            // Applies the icon and color that match is_praise; it also sets the praise text again.
            setTvPrise();
        }
    }

    /**
     * Picks icon and text color from is_praise: 0 gets message_prise_true with the main text
     * color, any other value gets message_prise_false with the accent color, and both branches
     * rewrite the text from praise_show.
     */
    private void setTvPrise() {
        int is_praise = dataBeans.getIs_praise();
        //未点赞
        if(is_praise == 0) {
            DrawableUtils.setDrawableLeft(this, R.mipmap.message_prise_true,tvPrise);
            tvPrise.setText(dataBeans.getPraise_show());
            tvPrise.setTextColor(getResources().getColor(R.color.text_color_main));
        }else {
            //已点赞
            DrawableUtils.setDrawableLeft(this, R.mipmap.message_prise_false,tvPrise);
            tvPrise.setTextColor(getResources().getColor(R.color.color_FFF85D6C));
            tvPrise.setText(dataBeans.getPraise_show());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_comment, R.id.tv_prise})
    public void onViewClicked(View view) {
        // Read on every tap rather than kept in a field.
        int vipState = UserTypeUtils.getVipState();
        switch (view.getId()) {
            case R.id.tv_comment: //评论
                // A vip state of 1 or 2 shows the purchase dialog with the comment text; any other
                // value opens the comment screen for this message id.
                if(vipState == 1||vipState == 2) {
                    DownBuyVipFragment fragment = DownBuyVipFragment
                            .newInstance()
                            .setContent(content)
                            .setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                                @Override
                                public void buyVip() {
                                    Bundle bundle = new Bundle();
                                    // Both extras travel with the purchase route; the praise
                                    // branch below sends the same values.
                                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                                    bundle.putInt("PAGE_FROM_SOURCE", 1);
                                    ARouter.getInstance().build("/sayxs/PurchaseMemberActivity")
                                            .with(bundle)
                                            .navigation();
                                }
                            });
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    String simpleName = DownBuyVipFragment.class.getSimpleName();
                    // show and the VdsAgent call receive the same fragment, manager and tag, the
                    // tag being the dialog class's simple name.
                    fragment.show(supportFragmentManager, simpleName);
                    VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
                }else {
                    ARouter.getInstance()
                            .build("/sayxs/MessageCommentActivity")
                            .withString("MEDIA_DETAIL_ID", String.valueOf(dataBeans.getId()))
                            .navigation();
                }
                break;
            case R.id.tv_prise: //点赞
                if(vipState == 1||vipState == 2) {
                    DownBuyVipFragment fragment = DownBuyVipFragment
                            .newInstance()
                            .setContent(content2)
                            .setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                                @Override
                                public void buyVip() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                                    bundle.putInt("PAGE_FROM_SOURCE", 1);
                                    ARouter.getInstance().build("/sayxs/PurchaseMemberActivity")
                                            .with(bundle)
                                            .navigation();
                                }
                            });
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    String simpleName = DownBuyVipFragment.class.getSimpleName();
                    fragment.show(supportFragmentManager, simpleName);
                    VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
                }else {

                    //参数为 1点赞 0取消点赞
                    int isPrise = dataBeans.getIs_praise() != 0 ?0:1;
                    // Example: is_praise 1 sends 0 and is_praise 0 sends 1; the local state flips
                    // only later, in onSuccessPrise.
                    mPresenter.toPrise(dataBeans.getId(),isPrise);
                }
                break;
        }
    }

    /**
     * 显示数据
     * @param mdatas
     */
    @Override
    public void updateListComment(List<MessageListVo.DataBean.CommentBean> mdatas) {
        mAdapter.updateList(mdatas);
        // Stops a pull-to-refresh spinner once a page of comments arrives.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 加载完成
     * @param endFlag
     */
    @Override
    public void loadFinish(boolean endFlag) {
        // Clears the watcher's loading flag so a later scroll can call loadMore again, passing
        // endFlag along with it.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
        // Also ends a pull-to-refresh, whose spinner is otherwise stopped only by a non-empty page.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccessPrise() {
        try{
            int is_praise = dataBeans.getIs_praise();
            // Parsed before anything is changed, so a praise value that is not an integer throws
            // here and leaves is_praise and both counts as they were.
            int praise = Integer.valueOf(dataBeans.getPraise());
            //未点赞
            if(is_praise == 0){
                dataBeans.setIs_praise(1);
                //点赞数大于1万,不显示praise_show,所以要加处理
                if(praise < 10*1000){
                    dataBeans.setPraise((praise + 1) + "");
                    dataBeans.setPraise_show((praise + 1) + "");
                }else {
                    dataBeans.setPraise((praise + 1) + "");
                }
            }else {
                // Un-praising mirrors the branch above, subtracting one from praise and, below
                // 10000, from praise_show too.
                dataBeans.setIs_praise(0);
                if(praise < 10*1000){
                    dataBeans.setPraise((praise - 1) + "");
                    dataBeans.setPraise_show((praise - 1) + "");
                }else {
                    dataBeans.setPraise((praise - 1) + "");
                }
            }
            // Redraws only the praise counter from the updated object.
            setTvPrise();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccessvote(List<Integer> position, String vote_resource_id) {
        try{
            MessageListVo.DataBean.VoteBean vote = dataBeans.getVote();
            vote.setIs_vote(1);

            //投票后，投票的总人数增加
            int num = vote.getTurnout() + 1;
            // Turnout grows by one per successful vote, however many options that vote picked.
            vote.setTurnout(num);

            //投票后，该投票的票数增加1
            for(int i = 0; i < vote.getResource().size(); i++){
                MessageListVo.DataBean.VoteBean.ResourceBean bean = vote.getResource().get(i);

                //投票成功后，投票的id
                if(("," + vote_resource_id + ",").contains("," + bean.getId() + ",")){
                    // poll is kept as text, so it is parsed, increased and turned back into a
                    // string; a poll that is not a number throws and is caught below, with is_vote
                    // and turnout already changed.
                    bean.setPoll((Integer.parseInt(bean.getPoll()) + 1) + "");
                }
            }
            // Stores the chosen positions that the presenter passed back through the success
            // callback.
            vote.setIs_vote_resources(position);

            // Only the head row at position 0 holds the vote, so only it is redrawn.
            mAdapter.notifyItemChanged(0);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 滚动监控
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            // Marks the watcher busy before the request; loadFinish clears it when the presenter
            // reports the page loaded.
            mLoadMoreWatcher.beginLoading();
            mPresenter.getListComment(String.valueOf(dataBeans.getId()));
        }
    };
}
