/*
 * Hosts three course-table pages in a tabbed ViewPager: the course table, book table and ranking
 * fragments, built once in initView. A FragmentPagerAdapter hands them back by index and takes
 * their titles from mTabTitle, and the TabLayout is wired to the pager so the tab labels follow
 * getPageTitle.
 */
package com.minenix.book.module.timetable.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sayxs/TimetableActivity")
public class TimetableActivity extends BaseActivity{
    /**
     * Tab labels by page index; its length sets the page count, so it must keep the same size and
     * order as mFragments.
     */
    private String[] mTabTitle= new String[]{"研习社","读书会","排行榜"};
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_timetable;
    }


    @Override
    protected void initView(View contentView) {
        showTitleBarLine(false);
        showTitleBar(true);
        setPageTitle(getString(R.string.my_lesson));

        mFragments.add(new CourseTableFragment());

        mFragments.add(new BookTableFragment());

        mFragments.add(new RankingTableFragment());

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances created once in initView rather than building new
                // fragments.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTabTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitle[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // Three pages leave at most two pages beside the current one, so a limit of 3 keeps every
        // page's fragment alive when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setScroll(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
