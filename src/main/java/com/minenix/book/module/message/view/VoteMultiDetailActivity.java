/*
 * Shows one message item carrying a vote as a list head, pages its comments under it, and handles
 * voting, commenting and liking. The item comes from the intent in initArgs, and the adapter is
 * built in initView. initData creates the presenter and requests the first page. Scroll-to-end and
 * pull-to-refresh both request comments, and the refresh resets to page 1 first. Votes made in the
 * head go to the presenter. onSuccessvote then updates the item's vote data in place and redraws
 * position 0, while onSuccessPrise flips the like flag and count and redraws the like label.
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
import com.minenix.book.impl.OnVoteListenner;
import com.minenix.book.module.message.contract.MessageListDetailContract;
import com.minenix.book.module.message.presenter.MessageListDetailPresenter;
import com.minenix.book.module.message.view.adapter.VoteMultiDetailAdpter;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.dialog.DownBuyVipFragment;

import java.util.List;

@Route(path = "/sayxs/VoteMultiDetailActivity")
public class VoteMultiDetailActivity extends BaseActivity implements MessageListDetailContract.View {

    /**
     * Injected by ButterKnife.bind in onCreate; tv_comment and tv_prise also route their taps to
     * onViewClicked.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private VoteMultiDetailAdpter mAdapter;
    private MessageListDetailContract.Presenter mPresenter;
    /**
     * The item on this page; the vote and like callbacks change it in place, and the adapter head
     * and like label are drawn from it.
     */
    private MessageListVo.DataBean dataBeans;

    /**
     * Dialog texts used in place of commenting (content) or liking (content2) for vip states 1 and
     * 2.
     */
    private String content = "您当前为非会员，无法使用评论功能，\n请先成为会员后再次尝试~";
    private String content2 = "您当前为非会员，无法使用点赞功能，\n请先成为会员后再次尝试~";

    /**
     * Asks for the next comment page when the list nears its end; it calls mPresenter, which
     * exists only after initData.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            // Flags a running load before the request; loadFinish resets the flag.
            mLoadMoreWatcher.beginLoading();
            mPresenter.getListComment(String.valueOf(dataBeans.getId()));
        }
    };
    @Override
    protected void initArgs(){
        super.initArgs();
        // Cast of the serialized "MESSAGE_INFO" extra; dataBeans stays null when the extra is
        // absent.
        dataBeans = (MessageListVo.DataBean) getIntent().getSerializableExtra ("MESSAGE_INFO");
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
        mAdapter = new VoteMultiDetailAdpter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The item is the list head at position 0, which onSuccessvote later redraws.
        mAdapter.updateHeads(dataBeans);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The page is set back to 1 so the refresh starts over instead of appending the
                // next page.
                mPresenter.bindPage(1);
                mPresenter.getListComment(String.valueOf(dataBeans.getId()));
            }
        });
        mAdapter.setOnVoteListenner(new OnVoteListenner() {
            @Override
            public void onVoted(int position, String vote_id,String vote_resource_id, List<Integer> votePos) {

                // Passes the vote straight to the presenter; nothing changes locally until
                // onSuccessvote.
                mPresenter.toVote(position,vote_id,vote_resource_id,votePos);
            }
        });

        mAdapter.setOnClickLongListener(new OnClickLongListener() {
            @Override
            public void onClick(View view, int position) {
                // Any long-pressed row copies the whole item's content, since position is ignored.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(dataBeans.getContent());
                ToastUtils.showToast("复制成功");
            }
        });
    }


    @Override
    protected void initData() {
        // mPresenter is created only here, so the listeners set in initView need this step to have
        // run.
        mPresenter = new MessageListDetailPresenter(this, new BaseModel());
        mPresenter.bindPage(1);
        mPresenter.getListComment(String.valueOf(dataBeans.getId()));
        if (dataBeans != null){
            // Fills the comment total and like text from the item; setTvPrise then sets the icon
            // and color.
            tvComment.setText(dataBeans.getComment_total());
            tvPrise.setText(dataBeans.getPraise_show());
            setTvPrise();
        }
    }

    /**
     * is_praise 0 gives the message_prise_true icon and the main text color, and any other value
     * gives message_prise_false with color_FFF85D6C; both show praise_show.
     */
    private  void setTvPrise(){
        int is_praise = dataBeans.getIs_praise();
        if (is_praise == 0){
            DrawableUtils.setDrawableLeft(VoteMultiDetailActivity.this, R.mipmap.message_prise_true,tvPrise);
            tvPrise.setText(dataBeans.getPraise_show());
            tvPrise.setTextColor(getResources().getColor(R.color.text_color_main));
        }else {
            DrawableUtils.setDrawableLeft(VoteMultiDetailActivity.this, R.mipmap.message_prise_false,tvPrise);
            tvPrise.setTextColor(getResources().getColor(R.color.color_FFF85D6C));
            tvPrise.setText(dataBeans.getPraise_show());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_comment, R.id.tv_prise})
    public void onViewClicked(View view) {
        // Read on every tap, so the current vip state decides each tap.
        int vipType = UserTypeUtils.getVipState();
        switch (view.getId()) {
            case R.id.tv_comment:

                // 非会员时弹出购买会员提示
                if (vipType == 1 || vipType == 2){
                    // 展示底部Fragment
                    DownBuyVipFragment fragment = DownBuyVipFragment.newInstance()
                            .setContent(content)
                            .setOnBuyVipListenner(()->{  // 购买会员回调事件
                                // Runs only from the dialog's buy action, opening
                                // PurchaseMemberActivity with page type 0 and source 1.
                                Bundle bundle = new Bundle();
                                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                                bundle.putInt("PAGE_FROM_SOURCE", 1);
                                ARouter.getInstance().build("/sayxs/PurchaseMemberActivity")
                                        .with(bundle)
                                        .navigation();
                            });
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // The dialog's tag is its class's simple name.
                    String tag = DownBuyVipFragment.class.getSimpleName();
                    fragment.show(fragmentManager, tag);
                    VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
                }else{
                    // Other vip states open the comment page for this item's id.
                    ARouter.getInstance().build("/sayxs/MessageCommentActivity")
                            .withString("MEDIA_DETAIL_ID",String.valueOf(dataBeans.getId()))
                            .navigation();
                }

                break;
            case R.id.tv_prise:
                // 非会员时弹出购买会员提示
                if (vipType == 1 || vipType == 2){
                    DownBuyVipFragment fragment = DownBuyVipFragment.newInstance()
                            .setContent(content2)
                            .setOnBuyVipListenner(()->{  // 购买会员回调事件
                                Bundle bundle = new Bundle();
                                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                                bundle.putInt("PAGE_FROM_SOURCE", 1);
                                ARouter.getInstance().build("/sayxs/PurchaseMemberActivity")
                                        .with(bundle)
                                        .navigation();

                            });
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    String tag = DownBuyVipFragment.class.getSimpleName();
                    fragment.show(fragmentManager, tag);
                    VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
                }else{
                    // 0 is requested when is_praise is not 0, and 1 when it is 0; onSuccessPrise
                    // flips the flag to match.
                    int type;
                    if (dataBeans.getIs_praise() != 0){ //当前为点赞状态，则传0
                        type = 0;
                    }else {
                        type = 1;
                    }
                    mPresenter.toPrise(dataBeans.getId(),type);
                }
                break;

        }
    }


    @Override
    public void updateListComment(List<MessageListVo.DataBean.CommentBean> mdatas){
        // Gives the new page to the adapter and ends a running pull-to-refresh.
        mAdapter.updateList(mdatas);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // false ends the running load, and endFlag tells the watcher and the adapter whether
        // paging has ended.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
        // Also ends a pull-to-refresh, whose spinner is otherwise stopped only by a non-empty page.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccessvote(List<Integer> position, String vote_resource_id) {

        try{
            // Everything below runs inside the try, so a null vote, a null resource list or a bad
            // poll ends in the catch. Changes made before the failure stay.
            MessageListVo.DataBean.VoteBean vote = dataBeans.getVote();
            vote.setIs_vote(1);
            // Turnout rises by one per successful vote call, however many options were picked.
            int num = vote.getTurnout()+1;
            vote.setTurnout(num);

            // Each option whose id is one of the comma-separated ids in vote_resource_id gets one more poll. A poll
            // of "7" becomes "8". A non-numeric poll throws, and the loop stops there with the
            // earlier options already changed.
            for (int i = 0;i<vote.getResource().size();i++ ){
                MessageListVo.DataBean.VoteBean.ResourceBean res = vote.getResource().get(i);
                // Wrapping both sides in commas gives whole-id matching: for vote_resource_id
                // "3,5" the text ",3,5," contains ",5," for id 5, but an option with id 35 gives
                // ",35,", which it does not contain.
                if (("," + vote_resource_id + ",").contains("," + res.getId() + ",")){
                    res.setPoll((Integer.parseInt(res.getPoll())+1)+"");
                }
            }

            // The chosen positions are stored as given, after the polls are raised.
            vote.setIs_vote_resources(position);
            // Only item 0, the head built from dataBeans, is redrawn, because the vote data lives
            // there.
            mAdapter.notifyItemChanged(0);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccessPrise() {
        try{
            int is_prise = dataBeans.getIs_praise();
            // Flag and count are read and parsed before any setter, so a non-numeric praise throws
            // into the catch with dataBeans untouched.
            int num = Integer.valueOf(dataBeans.getPraise());
            if (is_prise == 0){
                dataBeans.setIs_praise(1);
                // Below 10000 both praise and praise_show change. At 9999 a like gives "10000" for
                // both, but at 10000 only praise becomes "10001" and praise_show keeps its old
                // text.
                if (num < 10000){
                    dataBeans.setPraise((num+1)+"");
                    dataBeans.setPraise_show((num+1)+"");
                }else {
                    dataBeans.setPraise((num+1)+"");
                }
            }else {
                // Unliking sets the flag to 0 and lowers the count by one under the same 10000
                // rule.
                dataBeans.setIs_praise(0);
                if (num < 10000){
                    dataBeans.setPraise((num-1)+"");
                    dataBeans.setPraise_show((num-1)+"");
                }else {
                    dataBeans.setPraise((num-1)+"");
                }
            }
            // Redraws the label from the updated item.
            setTvPrise();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
