/*
 * Shows a swipe-to-refresh list of topics for one of two page types: the community list or the
 * collection tab. initArgs reads the page type from the arguments; initView then uses it to build
 * the adapter, and initData uses it to build the presenter. onRefresh needs the presenter that
 * initData creates. The presenter answers through updateCommunityList, showEmptyView or
 * showErrorView, and each of these stops the refresh spinner started in initView.
 */
package com.minenix.book.module.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseLazyContainerFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.TopicsVo;
import com.minenix.book.module.community.adapter.CommunityAdapter;
import com.minenix.book.module.community.contract.CommunityContract;
import com.minenix.book.module.community.presenter.CommunityPresenter;

import java.util.List;

public class CommunityFragment extends BaseLazyContainerFragment implements CommunityContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * These values are stored under the COMMUNITY_PAGE_TYPE argument key. CollectionActivity
     * passes PAGE_TYPE_COLLECTION, and CommunityActivity passes PAGE_TYPE_COMMUNITY_LIST.
     */
    public static final int PAGE_TYPE_COMMUNITY_LIST = 0;
    public static final int PAGE_TYPE_COLLECTION     = 1;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout     mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView           mRecyclerView;
    @BindView(R.id.empty_community_view)
    View                   mEmptyView;
    private CommunityAdapter mAdapter;

    private int mPageType;

    private CommunityContract.Presenter mPresenter;

    /**
     * Get the instance of CommunityFragment
     * @param pageType the type of current page
     * @return the instance
     */
    public static CommunityFragment newInstance(int pageType) {

        CommunityFragment communityFragment = new CommunityFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("COMMUNITY_PAGE_TYPE", pageType);

        communityFragment.setArguments(bundle);

        return communityFragment;
    }

    @Override
    protected void initArgs() {

        Bundle bundle = getArguments();

        if (bundle != null) {
            // A missing key falls back to the community list type. With no arguments at all,
            // mPageType stays 0, which is the same type, but forceUpdate is not set.
            mPageType = bundle.getInt("COMMUNITY_PAGE_TYPE", PAGE_TYPE_COMMUNITY_LIST);

            if (mPageType == PAGE_TYPE_COMMUNITY_LIST) {
                // Only the community list page sets the inherited forceUpdate flag; collection
                // pages leave it as the base class has it.
                forceUpdate = true;
            }
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new CommunityAdapter(getContext(), mPageType);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first load, so the first answer, whether data, empty or
        // error, is what turns it off.
        mRefreshLayout.setRefreshing(true);

    }

    @Override
    public void onRefresh() {
        // Calls straight into mPresenter, which is null until initData has run.
        mPresenter.getTopicList();
    }

    @Override
    public void initData() {
        mPresenter = new CommunityPresenter(this, new BaseModel(), mPageType);

        mPresenter.getTopicList();
    }

    @Override
    public void updateCommunityList(List<TopicsVo> data) {
        mEmptyView.setVisibility(View.GONE);

        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        mAdapter.updateData(data);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // An empty result also clears the adapter, whereas showErrorView leaves the adapter
        // untouched, so rows from an earlier load stay visible after an error.
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void showErrorView(String errorMsg) {
        super.showErrorView(errorMsg);

        mEmptyView.setVisibility(View.GONE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
