/*
 * Hosts the downloads screen as a two-page pager with the course fragment first and the book
 * fragment second. A TabLayout is linked to the pager and takes its labels from getPageTitle. Both
 * pages stay loaded, and setScroll(false) is applied to the custom pager.
 */
package com.minenix.book.module.download.view;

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

@Route(path = "/sayxs/DownLoadActivity")
public class DownLoadActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    /**
     * The titles are looked up by page position, so their order must match the order in which
     * fragments are added to mFragments.
     */
    private String[] mTabTitle = new String[]{"课程", "书籍"};
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle("我的下载");
        mFragments.add(new CourseLoadFragment());
        mFragments.add(new BooksLoadFragment());
        // getItem returns the instances created above instead of new ones, so each tab always
        // shows the same fragment object.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // The count is fixed at 2 and must match both mTabTitle and mFragments. Adding a
                // tab means changing all three.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitle[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // With two pages, a limit of 2 keeps both fragments' views alive while switching tabs.
        // CourseLoadFragment therefore stays registered for events, since it unregisters only in
        // onDestroyView.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setScroll(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定到 Butterknife
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }


}
