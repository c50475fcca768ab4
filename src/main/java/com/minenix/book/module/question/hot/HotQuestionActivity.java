/*
 * Shows a question board with three top indicators (hot, all, mine) and a row of category tabs,
 * and sends all loading through a presenter that calls back into this view. Clicks set mCurrentTab
 * or mAnswerTab. For indicators 0 and 1, requestList binds the indicator and the chosen category,
 * then asks the presenter for page 0. The presenter answers through updateDataList and loadFinish.
 * Indicator 2 hides the list area and shows one of two fragments instead. updateData must deliver
 * the categories before requestList resolves any tab position above 0, and initArgs must create
 * mPresenter before anything else calls it.
 */
package com.minenix.book.module.question.hot;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionStateVo;
import com.minenix.book.entity.QuestionTypeVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnPriseClickListenner;
import com.minenix.book.impl.OnTabCustomeSelectedListener;
import com.minenix.book.module.question.hot.contract.HotQuestionContract;
import com.minenix.book.module.question.hot.presenter.HotQuestionPresenter;
import com.minenix.book.util.UserUtils;

import java.util.List;

/**
 * Reached through the router by this path. Other screens can pick the starting indicator with the
 * PAGE_QUESTION_TYPE extra.
 */
@Route(path = "/sayxs/HotQuestionActivity")
public class HotQuestionActivity extends BaseActivity implements HotQuestionContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindViews({R.id.tv_indicator_hot_question, R.id.tv_indicator_all_question, R.id.tv_indicator_my_question})
    List<TextView> mTvtabs;
    HotMyQuestionFragment hotMyQuestionFragment;
    HotMyAnswerFragment hotMyAnswerFragment;
    @BindViews({R.id.tv_mine_question, R.id.tv_mine_answer})
    List<TextView> mTvAnswertabs;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_container)
    View mEmptyView;
    @BindView(R.id.view_dot_me_reply)
    View view_dot_me_reply;
    @BindView(R.id.view_dot_me_ask)
    View view_dot_me_ask;
    @BindView(R.id.view_dot)
    View view_dot;//选项卡的红点
    private HotQuestionAdapter mAdapter;
    /**
     * Index of the top indicator: 0 is hot, 1 is all, 2 is mine. It indexes mTvtabs, so it must
     * stay within 0..2, and it is handed to the presenter through bindTab.
     */
    private int mCurrentTab = 0;
    private int mAnswerTab = 0;//我的回答,我的提问选项卡
    /**
     * Categories from updateData. Tab position p above 0 maps to mData.get(p - 1), because the
     * "all" tab sits at position 0.
     */
    private List<QuestionTypeVo> mData;
    private HotQuestionContract.Presenter mPresenter;
    @BindView(R.id.line_hot_all)
    LinearLayout line_hot_all;
    @BindView(R.id.line_my_answer)
    LinearLayout line_my_answer;
    @BindView(R.id.fl_my_question)
    FrameLayout fl_my_question;
    @BindView(R.id.fl_my_answer)
    FrameLayout fl_my_answer;

    @OnClick(R.id.iv_question_post)
    public void postQuestion() {
        // Only members who pass isVip can open the ask screen. Everyone else sees a toast, which
        // is also reported to VdsAgent.
        if (isVip()) {
            ARouter.getInstance()
                   .build("/sayxs/AskQuestionActivity")
                   .navigation();
        } else {
            Toast toast = Toast.makeText(this, getString(R.string.question_only_for_vip), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast((Toast) toast);
        }
    }

    /**
     * One handler serves both indicator rows. A click changes only one of the two indices, and the
     * other keeps its earlier value; for example, a click on tv_mine_question while on indicator 0
     * updates mAnswerTab but still reloads the list for indicator 0.
     */
    @OnClick({R.id.tv_indicator_hot_question, R.id.tv_indicator_all_question, R.id.tv_indicator_my_question, R.id.tv_mine_question, R.id.tv_mine_answer})
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_indicator_hot_question:
                mCurrentTab = 0;
                break;
            case R.id.tv_indicator_all_question:
                mCurrentTab = 1;
                break;
            case R.id.tv_indicator_my_question:
                mCurrentTab = 2;
                break;
            case R.id.tv_mine_question:
                mAnswerTab = 0;
                break;
            case R.id.tv_mine_answer:
                mAnswerTab = 1;
                break;
        }
        resetTab();
        if (mCurrentTab != 2) {
            line_hot_all.setVisibility(View.VISIBLE);
            // Reloads the list using the category tab that is already selected, so switching
            // between hot and all keeps the category filter.
            requestList(mTabLayout.getSelectedTabPosition());
        } else {
            line_hot_all.setVisibility(View.GONE);
            resetAnswerTab();
            // Makes the fragment that is about to be shown reload its data.
            resetFragments();
            if (mAnswerTab == 0) {
                fl_my_question.setVisibility(View.VISIBLE);
                fl_my_answer.setVisibility(View.GONE);
            } else {
                fl_my_question.setVisibility(View.GONE);
                fl_my_answer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the mine indicator, the red dots and the visible fragment are refreshed, so
        // changes made on another screen appear.
        if (mCurrentTab == 2) {
            mPresenter.requestQuestionsState();
            resetFragments();
        }
    }

    /*选项卡的置空*/
    private void resetTab() {
        for (TextView tvtab : mTvtabs) {
            tvtab.setTextColor(ContextCompat.getColor(this, R.color.title_text_color));
        }
        // Every label is first greyed, then the current one is made green, so exactly one label
        // stays highlighted.
        mTvtabs.get(mCurrentTab)
               .setTextColor(ContextCompat.getColor(this, R.color.text_color_green));
    }

    /*刷新回答的小标签*/
    private void resetAnswerTab() {
        for (TextView textView : mTvAnswertabs) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.title_text_color));
        }
        mTvAnswertabs.get(mAnswerTab)
                     .setTextColor(ContextCompat.getColor(this, R.color.text_color_green));
    }

    private void resetFragments() {
        if (mAnswerTab == 0) {
            hotMyQuestionFragment.resetData(2);
        } else {
            hotMyAnswerFragment.resetData();
        }
    }

    /*搜索*/
    @OnClick(R.id.view_search)
    public void searchQuestion() {
        ARouter.getInstance()
               .build("/sayxs/SearchQuestionActivity")
               .navigation();
    }

    /*加载更多*/
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            // Marks a load as running before the request. loadFinish clears the mark through
            // resetLoadingStatus when the page arrives.
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };

    /*返回*/
    @OnClick(R.id.iv_back)
    public void finishBack() {
        finish();
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_hot_question;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);
        resetTab();
        addTabListener();
        // Must run before anything calls resetFragments, which uses both fragment fields.
        initFragment();//初始化回答em
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HotQuestionAdapter(getContext());
        mAdapter.setOnItemClickListener(new OnCompatClickListener() {

            @Override
            public void onClick(View view, int position) {
                List<QuestionItemVo> mData = mAdapter.mData;
                // Items in state 2 open the ask screen with the item's id under
                // PAGE_QUESTION_TYPE. Every other state opens the detail screen by list position.
                if (mData.get(position)
                         .getState() == 2) {
                    ARouter.getInstance()
                           .build("/sayxs/AskQuestionActivity")
                           .withString("PAGE_QUESTION_TYPE",
                                   mData.get(position)
                                        .getId())
                           .navigation();
                } else {
                    mPresenter.gotoQuestionDetail(position);
                }
            }
        });
        //点赞的监听
        mAdapter.setOnPriseClickListenner((listposition, dataposition) -> {
            List<QuestionItemVo> mData = mAdapter.mData;
            if (mData != null) {
                boolean voted = mData.get(listposition)
                                     .getAnswers()
                                     .get(dataposition)
                                     .isVoted();
                String id = mData.get(listposition)
                                 .getAnswers()
                                 .get(dataposition)
                                 .getId();
                if (voted) {
                    mPresenter.doUnLike(listposition, dataposition, id);
                } else {
                    mPresenter.doLike(listposition, dataposition, id);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads page 0 with the indicator and category bound earlier,
                // and refreshes the red dots as well.
                if (mPresenter != null) {
                    mPresenter.requestQuestionsState();
                    mPresenter.requestQuestionList(0);
                }
            }
        });
    }

    /*初始化回答部分的em*/
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        hotMyQuestionFragment = HotMyQuestionFragment.newInstance(null);
        hotMyAnswerFragment = new HotMyAnswerFragment();
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_my_question, hotMyQuestionFragment,
                fragmentTransaction.replace(R.id.fl_my_question, hotMyQuestionFragment));
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_my_answer, hotMyAnswerFragment,
                fragmentTransaction.replace(R.id.fl_my_answer, hotMyAnswerFragment));
        fragmentTransaction.commit();
    }

    private void addTabListener() {
        mTabLayout.addOnTabSelectedListener(new OnTabCustomeSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                requestList(tab.getPosition());
            }
        });
    }

    private void requestList(int position) {
        // Position 0 (the "all" tab) gives null params, meaning no category. For example, position
        // 3 gives mData.get(2).
        QuestionTypeVo questionTypeVo = (position <= 0) ? null : mData.get(position - 1);
        // The tab and params are bound before requestList(0) so that the request uses them.
        mPresenter.bindTab(mCurrentTab);
        mPresenter.bindParams(questionTypeVo);
        // The spinner is turned off again in loadFinish or showErrorView.
        mRefreshLayout.setRefreshing(true);
        mPresenter.requestQuestionList(0);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initArgs() {
        mPresenter = new HotQuestionPresenter(this, new BaseModel());
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // With a bundle that lacks the key, the indicator defaults to 1 (all). Without any
                // bundle it stays 0 (hot).
                mCurrentTab = bundle.getInt("PAGE_QUESTION_TYPE", 1);
            }
        }
    }

    @Override
    protected void initData() {
        mPresenter.requestQuestionTabs();
        mPresenter.requestQuestionsState();
    }

    @Override
    public void updateData(List<QuestionTypeVo> data) {
        mData = data;
        // The "all" tab is added before the categories, which shifts every tab position one past
        // its index in mData.
        mTabLayout.addTab(mTabLayout.newTab()
                                    .setText(getString(R.string.all)));
        for (int i = 0; i < data.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab()
                                        .setText(data.get(i)
                                                     .getName()));
        }
        if (mCurrentTab != 2) {
            line_hot_all.setVisibility(View.VISIBLE);
        } else {
            // For the mine indicator, a click on its label is replayed so the list area is hidden
            // and the right fragment is shown.
            onTabClicked(mTvtabs.get(2));
        }
        // Adding the first tab selected it, and the tab listener has already requested its list.
    }

    @Override
    public void updateDataList(List<QuestionItemVo> data) {
        // The empty view shows for null or empty data. The adapter still takes the data, and with
        // null it shows only its footer row.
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
        // Passes endFlag to both the scroll watcher and the footer, so both learn whether more
        // pages remain.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
    }

    @Override
    public void updataLike(int listPosition, int anserPosition, boolean flag) {
        List<QuestionItemVo> mData = mAdapter.mData;
        // flag true adds one vote and false removes one; for example, 5 becomes 6 on a like and 4
        // on an unlike.
        int votes = mData.get(listPosition)
                         .getAnswers()
                         .get(anserPosition)
                         .getVotes();
        mData.get(listPosition)
             .getAnswers()
             .get(anserPosition)
             .setVotes(flag ? votes + 1 : votes - 1);
        if (mData != null) {
            mData.get(listPosition)
                 .getAnswers()
                 .get(anserPosition)
                 .setVoted(flag);
        }
        // Only the affected question row is redrawn, not the whole list.
        mAdapter.notifyItemChanged(listPosition);
    }

    /*更新状态*/
    @Override
    public void updateState(QuestionStateVo state) {
        // Each flag drives one red dot: 0 hides it and any other value shows it.
        int is_a = state.getIs_a();
        int is_news = state.getIs_news();
        int is_q = state.getIs_q();
        view_dot_me_reply.setVisibility(is_a == 0 ? View.GONE : View.VISIBLE);
        view_dot.setVisibility(is_news == 0 ? View.GONE : View.VISIBLE);
        view_dot_me_ask.setVisibility(is_q == 0 ? View.GONE : View.VISIBLE);
    }

    /*校验vip*/
    private boolean isVip() {
        // VIP status needs both a non-empty VIP value and a non-empty phone on the stored user.
        AppUser appUser = UserUtils.readAppUser();
        String phone = appUser.getPhone();
        if (!TextUtils.isEmpty(appUser.getUserVip()) && !TextUtils.isEmpty(phone)) {
            return true;
        } else {
            return false;
        }
    }
}
