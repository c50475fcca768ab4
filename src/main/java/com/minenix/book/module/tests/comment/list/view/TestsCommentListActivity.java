/*
 * Shows every comment on one test in a pull-to-refresh list. The test id from the intent drives
 * both the first load in initData and each swipe refresh. The presenter answers through
 * bindCommentListData or showErrorView, and both stop the refresh spinner; an empty-state view is
 * toggled from the list's size.
 */
package com.minenix.book.module.tests.comment.list.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.TestsCommentVo;
import com.minenix.book.module.tests.comment.list.contract.TestsCommentListContract;
import com.minenix.book.module.tests.comment.list.presenter.TestsCommentListPresenter;

import java.util.List;

/**
 * 测评的全部评论
 */
@Route(path = "/sayxs/TestsCommentListActivity")
public class TestsCommentListActivity extends BaseActivity implements TestsCommentListContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_course_view)
    LinearLayoutCompat mEmptyView;

    private String mTestsId;
    private TestsCommentListAdapter mAdapter;
    private TestsCommentListContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview_grey;
    }

    @Override
    protected void initArgs() {
        // Read once here; every load, first or refreshed, asks for the comments of this same test.
        mTestsId = getIntent().getStringExtra("TESTS_ID");
        mPresenter = new TestsCommentListPresenter(this, new BaseModel());
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.tests_comment_all));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh reloads the whole list; the spinner keeps going until one of the
                // presenter callbacks below stops it.
                mPresenter.getCommentListData(mTestsId);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, so the list is empty until the first result arrives.
        mAdapter = new TestsCommentListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCommentListData(mTestsId);
    }

    @Override
    public void bindCommentListData(List<TestsCommentVo> commentListData) {
        // Stopped here as well as in showErrorView so the spinner never outlives a finished
        // request.
        mRefreshLayout.setRefreshing(false);
        // Hands the list to the adapter, which keeps that reference and redraws every row.
        mAdapter.notifyDataSetChanged(commentListData);
        // Null and an empty list both show the empty view; any comment hides it.
        mEmptyView.setVisibility(commentListData == null || commentListData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorView(String errMsg) {
        // Without this the spinner started by a swipe would keep spinning after a failed reload.
        super.showErrorView(errMsg);
        mRefreshLayout.setRefreshing(false);
    }
}
