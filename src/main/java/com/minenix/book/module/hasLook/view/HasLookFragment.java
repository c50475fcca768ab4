/*
 * Builds a two-tab pager. initView creates a CourseFragment and a ReadMeetingFragment and hands
 * them, in that order, to HasLookViewPagerAdapter. The TabLayout is then linked to the ViewPager
 * so that picking a tab and swiping pages stay in step. The tab indicator is painted transparent,
 * so only the pink text color marks the selected tab.
 */
package com.minenix.book.module.hasLook.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.module.course.view.CourseFragment;
import com.minenix.book.module.hasLook.view.adapter.HasLookViewPagerAdapter;
import com.minenix.book.module.readmeeting.ReadMeetingFragment;

import java.util.ArrayList;
import java.util.List;

public class HasLookFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Pager pages in tab order; a new list is built on each initView call.
     */
    private List<BaseFragment> mHasLookFragmentList;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager;
    }

    @Override
    protected void initView(View contentView, Bundle pSavedInstanceState) {
        mHasLookFragmentList = new ArrayList<>();
        // Index 0 of the pager; the arguments are passed through to CourseFragment unchanged.
        mHasLookFragmentList.add(CourseFragment.newInstance(null, 0, 3));
        mHasLookFragmentList.add(ReadMeetingFragment.newInstance(false, 1));
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        mTabs.setTabTextColors(getResources().getColor(R.color.tab_text_normal_color), getResources().getColor(R.color.pink));
        // Child fragment manager, because the pages are nested inside this fragment rather than
        // directly in the activity.
        HasLookViewPagerAdapter hasLookViewPagerAdapter = new HasLookViewPagerAdapter(getActivity(), getChildFragmentManager(),
                mHasLookFragmentList);
        mViewPager.setAdapter(hasLookViewPagerAdapter);
        mTabs.setBackgroundColor(getResources().getColor(R.color.bg_common));
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }
}
