/*
 * Shows one of three reading-meeting lists, selected by a page-type argument: the main list, the
 * finished list or the collection. newInstance packs a title flag and the page type into the
 * arguments, and initArgs reads them back. initView builds the adapter and attaches the load-more
 * watcher, and initData creates the presenter with the page type and requests the first page. The
 * presenter then calls back updateReadMeetingList, showEmptyView, loadFinish or showErrorView, and
 * each of these except loadFinish stops the refresh spinner if it is running.
 */
package com.minenix.book.module.readmeeting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseLazyContainerFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.readmeeting.adapter.ReadMeetingAdapter;
import com.minenix.book.module.readmeeting.contract.ReadMeetingContract;
import com.minenix.book.module.readmeeting.presenter.ReadMeetingPresenter;

import java.util.List;

/**
 * 悦读会页面Fragment
 */

public class ReadMeetingFragment extends BaseLazyContainerFragment implements ReadMeetingContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * 悦读会列表
     */
    public static final int PAGE_TYPE_READ_MEETING_LIST = 0;
    /**
     * 已看完的悦读会列表
     */
    public static final int PAGE_TYPE_HAS_LOOK = 1;
    /**
     * 我的收藏列表
     */
    public static final int PAGE_TYPE_COLLECTION = 2;
    /**
     * Bundle keys written by newInstance and read back in initArgs; both sides must use the same
     * key.
     */
    private static final String KEY_READ_MEETING_SHOW_TITLE = "READ_MEETING_SHOW_TITLE";
    private static final String KEY_READ_MEETING_PAGE_TYPE = "READ_MEETING_PAGE_TYPE";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_course_view)
    View mEmptyView;
    private ReadMeetingAdapter mAdapter;
    private boolean showTitle;
    private int mPageType;
    private ReadMeetingContract.Presenter mPresenter;
    /**
     * 加载从列表
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };

    /**
     * Stores the values with setArguments rather than constructor parameters, so the framework
     * restores them when the fragment is recreated.
     */
    public static ReadMeetingFragment newInstance(boolean showTitle, int pageType) {
        ReadMeetingFragment fragment = new ReadMeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_READ_MEETING_SHOW_TITLE, showTitle);
        bundle.putInt(KEY_READ_MEETING_PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments default to no title and the main list type.
            showTitle = arguments.getBoolean(KEY_READ_MEETING_SHOW_TITLE, false);
            mPageType = arguments.getInt(KEY_READ_MEETING_PAGE_TYPE, PAGE_TYPE_READ_MEETING_LIST);
            if (mPageType == PAGE_TYPE_READ_MEETING_LIST) {
                // Sets the inherited forceUpdate flag only for the main list type; the other two
                // types leave it as the base class set it.
                forceUpdate = true;
            }
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_readmeeting;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ReadMeetingAdapter(getContext(), showTitle, mPageType);
        mRecyclerView.setAdapter(mAdapter);
        // The watcher is attached as a scroll listener; its loadMore marks loading and then asks
        // the presenter for the next page.
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);

        mRefreshLayout.setOnRefreshListener(this);
        // The spinner stays on until one of the presenter callbacks turns it off.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getReadMeetingList();
    }

    @Override
    public void initData() {
        // The presenter receives the page type so that it can request the matching list.
        mPresenter = new ReadMeetingPresenter(this, new BaseModel(), mPageType);
        mPresenter.getReadMeetingList();
    }

    @Override
    public void showErrorView(String errMessage) {
        super.showErrorView(errMessage);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateUserProfileView(UserCenterVo userCenterVo) {

    }

    @Override
    public void updateReadMeetingList(List<BooksVo> booksVoList) {
        // Hides the empty view in case an earlier empty result showed it.
        mEmptyView.setVisibility(View.GONE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(booksVoList);
    }

    @Override
    public void showEmptyView() {
        // Resets the watcher, stops the spinner, shows the empty view and clears every row from
        // the adapter.
        mLoadMoreWatcher.resetLoadingStatus(false, false);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // The same end flag goes to both the watcher and the adapter, so both hold the same end
        // state.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
    }
}
