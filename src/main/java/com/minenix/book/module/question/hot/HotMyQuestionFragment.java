/*
 * Shows one category of questions as a paged list through HotQuestionListPresenter, with
 * pull-to-refresh, scroll loading, tab switching and voting on answers shown inside list rows.
 * newInstance puts the category into the arguments, and initData reads it back, binds it and tab 0
 * to the presenter, then loads page 0. The page also reloads on every onResume. Item clicks open
 * either the ask screen or the detail screen depending on the question state. Vote clicks call
 * doLike or doUnLike with the row and answer indexes, and the presenter replies through
 * updataLike, which patches the count in the adapter's list.
 */
package com.minenix.book.module.question.hot;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseLazyContainerFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionTypeVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnPriseClickListenner;
import com.minenix.book.module.question.hot.contract.HotQuestionListContract;
import com.minenix.book.module.question.hot.presenter.HotQuestionListPresenter;

import java.util.List;

public class HotMyQuestionFragment extends BaseLazyContainerFragment implements HotQuestionListContract.View {
    private HotQuestionAdapter mAdapter;
    private HotQuestionListContract.Presenter mPresenter;
    /**
     * Bundle key under which newInstance stores the category and from which initData reads it
     * back.
     */
    private static final String KEY_QUESTION_TYPE = "KEY_QUESTION_TYPE";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_container)
    View mEmptyView;

    private String mTitle;
    private QuestionTypeVo mData;

    /**
     * The category travels as a Serializable argument rather than a field.
     */
    public static HotMyQuestionFragment newInstance(QuestionTypeVo data) {
        Bundle args = new Bundle();
        HotMyQuestionFragment fragment = new HotMyQuestionFragment();
        args.putSerializable(KEY_QUESTION_TYPE, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks a load as begun before asking the presenter for the next page, and loadFinish resets
     * it.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };

    @Override
    protected void initArgs() {
        mPresenter = new HotQuestionListPresenter(this, new BaseModel());
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.segment_question;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new HotQuestionAdapter(getContext());
        mAdapter.setOnItemClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                List<QuestionItemVo> mData = mAdapter.mData;
                // Questions with state 2 open AskQuestionActivity with their id. Every other state
                // goes to the detail screen through the presenter.
                if (mData.get(position).getState()==2){
                    ARouter.getInstance().build("/sayxs/AskQuestionActivity")
                            .withString("PAGE_QUESTION_TYPE", mData.get(position).getId())
                            .navigation();
                }else {
                    mPresenter.gotoQuestionDetail(position);
                }
            }
        });
        // listposition picks the question row and dataposition picks an answer inside it. The
        // current voted flag decides whether this click removes or adds the vote.
        mAdapter.setOnPriseClickListenner(new OnPriseClickListenner() {
            @Override
            public void onPriseClick(int listposition,int dataposition) {
                List<QuestionItemVo> mData = mAdapter.mData;
                if (mData !=null){
                    boolean voted = mData.get(listposition).getAnswers().get(dataposition).isVoted();
                    String id = mData.get(listposition).getAnswers().get(dataposition).getId();
                    if (voted){
                        mPresenter.doUnLike(listposition,dataposition,id);

                    }else {
                        mPresenter.doLike(listposition,dataposition,id);
                    }

                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter is checked for null before the refresh callback uses it.
                if (mPresenter!=null){
                    mPresenter.requestQuestionList(0);
                }
            }
        });


    }

    /**
     * Page 0 is requested on every resume, so the list reloads whenever the fragment returns to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter!=null){
            mPresenter.requestQuestionList(0);
        }
    }

    @Override
    public void initData() {
        mRefreshLayout.setRefreshing(true);
        // Without arguments mData stays null and is still passed to bindParams.
        if (getArguments() != null) {
            mData = (QuestionTypeVo) getArguments().getSerializable(KEY_QUESTION_TYPE);
        }
        mPresenter.bindParams(mData);
        // The tab and category are bound before the first request, so it uses them.
        mPresenter.bindTab(0);
        mPresenter.requestQuestionList(0);
    }

    /**
     * Stored only to be returned by getFragmentTitle, so it must be set before the title is read.
     */
    public void setTitle(String name) {
        mTitle = name;
    }

    @Override
    public String getFragmentTitle() {
        return mTitle;
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * The empty placeholder follows the data, and the list, null included, is passed to the
     * adapter unchanged.
     */
    @Override
    public void updateData(List<QuestionItemVo> data) {
        if (data != null && !data.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void loadFinish(boolean endFlag) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Clears the loading status, and endFlag tells the watcher and adapter whether more pages
        // remain.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
    }

    /**
     * flag true adds one vote and marks it voted, and false removes one. For example, 5 votes
     * become 6 on a like. Only the row at listPosition is redrawn.
     */
    @Override
    public void updataLike(int listPosition, int anserPosition, boolean flag) {
        List<QuestionItemVo> mData = mAdapter.mData;
        int votes = mData.get(listPosition).getAnswers().get(anserPosition).getVotes();
        mData.get(listPosition).getAnswers().get(anserPosition).setVotes(flag ? votes + 1 : votes - 1);
        if (mData!=null){
            mData.get(listPosition).getAnswers().get(anserPosition).setVoted(flag);
        }
        mAdapter.notifyItemChanged(listPosition);
    }

    /**
     * Switches the tab and restarts at page 0 with the spinner showing.
     */
    public void resetData(int currentTab) {
        mPresenter.bindTab(currentTab);
        mRefreshLayout.setRefreshing(true);
        mPresenter.requestQuestionList(0);
    }
}
