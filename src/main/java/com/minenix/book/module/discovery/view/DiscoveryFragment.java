/*
 * Shows the discovery screen as a two-column grid backed by DiscoveryAdapter and filled by
 * DiscoveryPresenter. initView builds the adapter and the grid layout, and initData creates the
 * presenter, starts the navigation request and wires pull-to-refresh to repeat that request. The
 * fragment keeps the latest navigation and course lists and hands both to the adapter whenever
 * either one changes. It also sets MainActivity's title bar and, for some VIP states, shows a tip
 * dialog, doing both again whenever the fragment becomes visible.
 */
package com.minenix.book.module.discovery.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.entity.DiscoveryNavigationVo;
import com.minenix.book.module.discovery.contract.DiscoveryContract;
import com.minenix.book.module.discovery.presenter.DiscoveryPresenter;
import com.minenix.book.module.discovery.view.adapter.DiscoveryAdapter;
import com.minenix.book.module.home.view.itemdecoration.HomeItemDecoration;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.UIUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.dialog.DownTipFragment;

import java.util.List;

/**
 * 发现界面
 */

public class DiscoveryFragment extends BaseFragment implements DiscoveryContract.View {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DiscoveryAdapter mAdapter;
    private DiscoveryContract.Presenter mPresenter;
    /**
     * The course list is still null when the first navigation list arrives, and the adapter
     * receives it that way.
     */
    private List<DiscoveryNavigationVo> mDiscoveryNavigationVoList;
    private List<CoursesVo> mCoursesVoList;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle();
        mAdapter = new DiscoveryAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Items of view type 3 take one of the two columns, so two of them sit side by side; every
        // other type takes both columns and fills a row alone.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItemViewType(position);
                if (itemViewType == 3) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mRecyclerView.addItemDecoration(new HomeItemDecoration(UIUtils.dip2px(getContext(), 16), 3));
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        mPresenter = new DiscoveryPresenter(this, new BaseModel());
        mPresenter.getDiscoveryNavigation();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the whole chain: navigation first, then courses once
                // navigation comes back non-empty.
                mPresenter.getDiscoveryNavigation();
            }
        });
        initVipState();
    }

    private void initVipState(){
        int vipState = UserTypeUtils.getVipState();
        // Only states 4 and 5 show the tip. Because it is not cancelable, back press and outside
        // touches do not close it, and since this also runs each time the fragment is shown again,
        // the tip can appear more than once.
        if (vipState == 4 || vipState == 5){
            DownTipFragment dialogFragment = DownTipFragment.newInstance();
            dialogFragment.setCancelable(false);
            FragmentManager fragmentManager = getFragmentManager();
            String tag = DownTipFragment.class.getSimpleName();
            dialogFragment.show(fragmentManager, tag);
            VdsAgent.showDialogFragment(dialogFragment, fragmentManager, tag);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not re-run initView, so the title bar is set again here.
        if (!hidden) {
            setTitle();
            initVipState();
        }
    }

    private void setTitle() {
        // The cast requires that MainActivity hosts this fragment; any other host throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showTitleBar(true);
        mainActivity.showBackButton(false);
        mainActivity.setPageTitle(getResources().getString(R.string.discovery));
        mainActivity.setPageTitleTextColor(ContextCompat.getColor(mainActivity, R.color.title_text_color));
        mainActivity.setTitleBarBackground(new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.white)));
    }

    @Override
    public void updateDiscoveryNavigation(List<DiscoveryNavigationVo> discoveryNavigationVoList) {
        // Whichever update arrives first ends the refresh spinner.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // During a refresh, the new navigation list is shown with the previous course list until
        // the new courses arrive.
        this.mDiscoveryNavigationVoList = discoveryNavigationVoList;
        mAdapter.updateData(mDiscoveryNavigationVoList, mCoursesVoList);
    }

    @Override
    public void updateDiscoveryGuessLike(List<CoursesVo> coursesVoList) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        this.mCoursesVoList = coursesVoList;
        mAdapter.updateData(mDiscoveryNavigationVoList, mCoursesVoList);
    }

    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        // Errors also end the spinner, so a failed refresh stops spinning.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
