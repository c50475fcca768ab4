/*
 * Shows a paged list of the user's own answers through MyQuestionPresenter, with pull-to-refresh
 * and scroll-triggered loading. initArgs creates the presenter, initView wires the adapter and
 * listeners that call it, and initData or resetData start again from page 0. The presenter answers
 * through updateData for the rows and loadFinish for the end-of-list state, and loadFinish clears
 * both the refresh spinner and the load-more watcher.
 */
package com.minenix.book.module.question.hot;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseLazyContainerFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.mine.MyQuestionAdapter;
import com.minenix.book.module.question.mine.contract.MyQuestionContract;
import com.minenix.book.module.question.mine.presenter.MyQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

public class HotMyAnswerFragment extends BaseLazyContainerFragment implements MyQuestionContract.View {
    private MyQuestionAdapter mAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_container)
    View mEmptyView;

    private MyQuestionContract.Presenter mPresenter;

    /**
     * Marks a load as begun before asking for the next page, and loadFinish later resets that
     * status through resetLoadingStatus.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };

    @Override
    protected Integer getLayoutId() {
        return R.layout.segment_question;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new MyQuestionAdapter(getContext());
        mAdapter.setOnItemClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only the clicked position is passed on, and the presenter decides where to
                // navigate from it.
                mPresenter.gotoQuestionDetail(position);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestQuestionList(0);
            }
        });
    }

    /**
     * Same path as initData, showing the spinner and reloading page 0, so it can be called from
     * outside to refresh.
     */
    public void resetData() {
        mRefreshLayout.setRefreshing(true);
        mPresenter.requestQuestionList(0);
    }

    @Override
    public void initData() {
        mRefreshLayout.setRefreshing(true);
        mPresenter.requestQuestionList(0);
    }

    @Override
    protected void initArgs() {
        // The listeners set up in initView call mPresenter when they fire, so the presenter must
        // exist by then.
        mPresenter = new MyQuestionPresenter(this, new BaseModel());
    }


    @Override
    public void updateData(List<QuestionAnswerVo> data) {
        // A non-empty list hides the empty placeholder and stops the spinner. An empty or null
        // list shows the placeholder and hands the adapter an empty list instead of null.
        if (data != null && !data.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setRefreshing(false);
            mAdapter.notifyDataSetChanged(data);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged(data != null ? data : new ArrayList<QuestionAnswerVo>());
        }
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // The null check allows this to run even when the refresh layout has not been bound.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // The first argument clears the loading status, and endFlag tells the watcher and adapter
        // whether more pages remain.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }
}
