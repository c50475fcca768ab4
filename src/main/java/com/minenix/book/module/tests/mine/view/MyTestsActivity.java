/*
 * Shows three MyTestsFragment pages in a ViewPager with a linked TabLayout, titled from the
 * my_tests_tab string array. initView builds the fragment list before creating the adapter, and
 * the adapter serves the fragments by position. initData does nothing because each fragment loads
 * its own list.
 */
package com.minenix.book.module.tests.mine.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sayxs/MyTestsActivity")
public class MyTestsActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private String[] mTabTitle;
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_my_tests;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.my_tests));
        mTabTitle = getContext().getResources().getStringArray(R.array.my_tests_tab);
        // Pages map to statuses as follows: position 0 loads status 1 (tab=new), position 1 loads
        // status 2 (finished), and position 2 loads status 0 (no tab filter).
        mFragments.add(MyTestsFragment.newInstance(1));
        mFragments.add(MyTestsFragment.newInstance(2));
        mFragments.add(MyTestsFragment.newInstance(0));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed by page position, so the string array needs at least three
                // entries to match the fixed count.
                return mTabTitle[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {

    }
}
