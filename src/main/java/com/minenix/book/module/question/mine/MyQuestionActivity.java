/*
 * Shows a pull-to-refresh, paged list of question-answer entries under the myquestion title and
 * hands all loading and navigation to a MyQuestionPresenter. initArgs creates the presenter, and
 * initView wires the row click, the scroll watcher and the refresh gesture to it. initData starts
 * the first request with the spinner on. The presenter answers through updateData with the full
 * list to show and through loadFinish with whether the last page was reached, and showErrorView
 * covers failures. Every listener calls mPresenter, so it has to exist before any of them fires.
 */
package com.minenix.book.module.question.mine;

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
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.mine.contract.MyQuestionContract;
import com.minenix.book.module.question.mine.presenter.MyQuestionPresenter;

import java.util.List;

/**
 * 我的问题
 */

@Route(path = "/sayxs/MyQuestionActivity")
public class MyQuestionActivity extends BaseActivity implements MyQuestionContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_container)
    View mEmptyView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private MyQuestionAdapter mAdapter;

    private MyQuestionContract.Presenter mPresenter;

    /**
     * Scroll listener added to the list in initView. When it calls loadMore, the watcher is first
     * marked as loading and only then is the next page requested; loadFinish later clears that
     * mark through resetLoadingStatus.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            MyQuestionActivity.this.mLoadMoreWatcher.beginLoading();
            MyQuestionActivity.this.mPresenter.getNextPageList();
        }
    };

    @Override
    protected Integer getLayoutId() {
        return R.layout.segment_question;
    }

    @Override
    protected void initArgs() {
        setPageTitle(getString(R.string.myquestion));
        this.mPresenter = new MyQuestionPresenter(this, new BaseModel());
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.mAdapter = new MyQuestionAdapter(getContext());
        // The adapter passes the tapped row position unchanged to gotoQuestionDetail.
        this.mAdapter.setOnItemClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int pos) {
                MyQuestionActivity.this.mPresenter.gotoQuestionDetail(pos);
            }
        });
        this.mRecyclerView.setAdapter(mAdapter);
        this.mRecyclerView.addOnScrollListener(this.mLoadMoreWatcher);
        this.mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe asks for the list from 0, the same start initData uses.
                MyQuestionActivity.this.mPresenter.requestQuestionList(0);
            }
        });

    }

    @Override
    protected void initData() {
        // Shows the spinner for the first load, since only a swipe turns it on by itself;
        // updateData with rows, loadFinish or showErrorView turn it off again.
        this.mRefreshLayout.setRefreshing(true);
        this.mPresenter.requestQuestionList(0);
    }

    @Override
    public void updateData(List<QuestionAnswerVo> list) {
        // A null or empty list shows the empty view and clears the adapter's rows; the spinner is
        // stopped by loadFinish or showErrorView.
        if (list == null  || list.isEmpty())  {
            this.mEmptyView.setVisibility(View.VISIBLE);
            this.mAdapter.notifyDataSetChanged(list);
        } else {
            this.mEmptyView.setVisibility(View.GONE);
            this.mRefreshLayout.setRefreshing(false);
            this.mAdapter.notifyDataSetChanged(list);
        }
    }

    @Override
    public void loadFinish(boolean isEnd) {
        // Stops the spinner only when it is showing, so a next-page load that no swipe started
        // leaves it untouched.
        if (this.mRefreshLayout != null && this.mRefreshLayout.isRefreshing()) {
            this.mRefreshLayout.setRefreshing(false);
        }
        // Clears the watcher's loading mark and passes isEnd on; the adapter then shows the same
        // end state in its footer.
        this.mLoadMoreWatcher.resetLoadingStatus(false, isEnd);
        this.mAdapter.loadFinish(isEnd);
    }

    @Override
    public void showErrorView(String errorMsg) {
        super.showErrorView(errorMsg);
        // Without this, a failure would leave the spinner from initData or a swipe running.
        this.mRefreshLayout.setRefreshing(false);
    }
}
