/*
 * Shows one question and its paged answers in a pull-to-refresh list, driven by a
 * QuestionDetailPresenter bound to the id from the KEY_DATA extra. initView and initData both call
 * the presenter created in initArgs, so initArgs has to run first. The first load and every pull
 * request the detail and the first answer page together. The two results come back separately
 * through updateData and updateAnswerData, and loadFinish hands the paging outcome to the scroll
 * watcher and the adapter footer. Clicks in the adapter rows are forwarded to the presenter for
 * answering, liking and sorting.
 */
package com.minenix.book.module.question.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.detail.contract.QuestionDetailContract;
import com.minenix.book.module.question.detail.presenter.QuestionDetailPresenter;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

import java.util.List;

@Route(path = "/sayxs/QuestionDetailActivity")
public class QuestionDetailActivity extends BaseActivity implements QuestionDetailContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private String mQuestionId;
    private QuestionDetailContract.Presenter mPresenter;
    private QuestionDetailAdapter mAdapter;
    private int mPosition = 0;
    /**
     * Attached to the list as a scroll listener; on loadMore it shows loading and asks the
     * presenter for the next page, and loadFinish later passes the outcome back through
     * resetLoadingStatus.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            beginLoading();
            mPresenter.getNextPageList();
        }
    };

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview_grey;
    }

    @Override
    protected void initArgs() {
        // The question id is bound to the presenter before any request uses it.
        mQuestionId = getIntent().getStringExtra("KEY_DATA");
        mPresenter = new QuestionDetailPresenter(this, new BaseModel());
        mPresenter.bindParams(mQuestionId);
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.question_detail));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new QuestionDetailAdapter(getContext());
        mAdapter.setOnAddAnswerListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Answering is open only to VIP users; everyone else just sees a toast.
                boolean sharebelVip = UserUtils.isSharebelVip();
                if (sharebelVip) {
                    mPresenter.gotoAnswerQuestion();
                } else {
                    ToastUtils.showToast(getString(R.string.vip_ask_question_tips));

                }
            }
        });
        mAdapter.setOnLikeClickListener(new QuestionDetailAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position, String answerId, boolean voted, boolean isComment) {
                // The row's current voted state picks unlike over like, so the same control
                // toggles the vote.
                mPosition = position;
                if (voted) {
                    mPresenter.doUnLike(position, answerId, isComment);
                } else {
                    mPresenter.doLike(position, answerId, isComment);
                }
            }
        });
        mAdapter.setOnSortClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Re-requests answers with the sort position chosen in the header and 0 as the
                // second argument, where refresh and initial load pass (0, 0).
                mPresenter.requestQuestionAnswers(position, 0);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both requests restart from the beginning; each result turns the spinner off on
                // its own.
                mPresenter.requestQuestionDetail();
                mPresenter.requestQuestionAnswers(0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        // The spinner is started by hand for the first load because no pull gesture started it.
        mRefreshLayout.setRefreshing(true);
        mPresenter.requestQuestionDetail();
        mPresenter.requestQuestionAnswers(0, 0);
    }

    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        // Errors also stop the spinner, so a failed request does not leave it running.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateData(QuestionItemVo data) {
        mRefreshLayout.setRefreshing(false);
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void updateAnswerData(List<QuestionAnswerVo> answersData) {
        mRefreshLayout.setRefreshing(false);
        mAdapter.notifyDataSetChanged(answersData);
    }

    @Override
    public void loadFinish(boolean isAllPage) {
        // The spinner is stopped only if it is still running, then the watcher and footer both
        // learn whether every page is loaded.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mLoadMoreWatcher.resetLoadingStatus(false, isAllPage);
        mAdapter.loadFinish(isAllPage);
    }
}
