/*
 * Lists video and book media results for a keyword, with pull-to-refresh and scroll paging, just
 * as the tests result list does. Tapping a result opens a confirm dialog. Confirming returns the
 * chosen item's id, type and title to the caller through the activity result and closes the
 * activity. mData keeps the last list handed to updateVideoSearchData, and finishSearch looks up
 * the tapped position in it.
 */
package com.minenix.book.module.question.answer.search.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.answer.search.contract.SearchVideoResultsContract;
import com.minenix.book.module.question.answer.search.presenter.SearchVideoResultPresenter;
import com.minenix.book.module.question.answer.search.view.adapter.SearchVideoResultAdapter;
import com.minenix.book.widget.dialog.AnotherAccountLoginDialogFragment;

import java.util.List;

public class SearchVideoResultFragment extends BaseSearchFragment implements SearchVideoResultsContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.empty_container) View mEmptyContainer;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    private SearchVideoResultPresenter mPresenter;
    private SearchVideoResultAdapter mAdapter;
    private String mKeywords;
    /**
     * The list most recently passed to updateVideoSearchData. finishSearch uses it to map a
     * clicked position to its MediaVo.
     */
    private List<MediaVo> mData;

    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getVideoSearchData(mKeywords, false);
        }
    };

    @Override
    protected void initArgs() {
        super.initArgs();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKeywords = bundle.getString("KEY_WORDS");
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview_transparent;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchVideoResultAdapter(getActivity());
        // The position is captured as final so that the later onConfirm callback can use it.
        // Cancelling does nothing.
        mAdapter.setOnItemClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, final int position) {
                AnotherAccountLoginDialogFragment fragment = AnotherAccountLoginDialogFragment
                        .newInstance()
                        .setContent(String.format(getString(R.string.vedio_add_tips)))
                        .setConfirmText(getString(R.string.confirm))
                        .setOnConfirmListener(new AnotherAccountLoginDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finishSearch(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                String simpleName = this.getClass().getSimpleName();
                // The dialog is shown on the activity's fragment manager with the listener's class
                // simple name as its tag, and the same show is then reported to VdsAgent.
                fragment.show(supportFragmentManager, simpleName);
                VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
    }

    /**
     * Resolves the tapped item and ends the search screen with it. The type is "book" only on an
     * exact match; any other value, null included since TextUtils.equals allows null, becomes
     * "course". For example, type "video" is sent as "course".
     */
    private void finishSearch(int position) {
        MediaVo mediaVo = mData.get(position);
        String type;
        if (TextUtils.equals(mediaVo.getType(), "book")) {
            type = "book";
        } else {
            type = "course";
        }
        Intent intent = new Intent();
        intent.putExtra("COURSE_ID", mediaVo.getId());
        intent.putExtra("MEDIA_DETAIL_PAGE_TYPE", type);
        intent.putExtra("KEY_WORDS", mediaVo.getTitle());
        // The caller reads COURSE_ID, MEDIA_DETAIL_PAGE_TYPE and KEY_WORDS from this result
        // intent. KEY_WORDS carries the item's title, not the typed keyword.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected void initData() {
        mPresenter = new SearchVideoResultPresenter(this, new BaseModel());
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public void updateVideoSearchData(List<MediaVo> data) {
        // The reference is kept as passed, so click positions follow whatever list the presenter
        // last sent.
        mData = data;
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // These null checks let a presenter callback arriving without a bound view pass without a
        // crash.
        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.GONE);
        }
        mAdapter.updateData(data);
    }

    @Override
    public void showEmptyView() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFinish(boolean loadFinished) {
        mLoadMoreWatcher.resetLoadingStatus(false, loadFinished);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getVideoSearchData(mKeywords, true);
    }

    @Override
    public void searchWords(String words) {
        if (mPresenter != null) {
            // Only after initData, while the presenter exists. Until then the keyword travels in
            // the arguments.
            mSwipeRefreshLayout.setRefreshing(true);
            mKeywords = words;
            onRefresh();
        }
    }
}
