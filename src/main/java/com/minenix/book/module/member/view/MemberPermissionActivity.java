/*
 * Hosts the member screen as two swipeable tabs on a shared tab-and-pager layout, with the VIP
 * page first and the ReadMeetingMemberFragment page second. The pager adapter receives this
 * activity and the fragment list, and the tabs take their labels from it. Each fragment loads its
 * own status once it is created.
 */
package com.minenix.book.module.member.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.module.member.view.adapter.MemberPermissionViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员相关
 */
@Route(path = "/sayxs/MemberPermissionActivity")
public class MemberPermissionActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabs;

    private List<BaseFragment> mMemberPermissionFragmentList;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager;
    }

    @Override
    protected void initView(View root) {
        setPageTitle(getString(R.string.member));
        mMemberPermissionFragmentList = new ArrayList<>();
        // List order fixes tab order: index 0 is the VIP page and index 1 the
        // ReadMeetingMemberFragment page.
        mMemberPermissionFragmentList.add(new VIPMemberFragment());
        mMemberPermissionFragmentList.add(new ReadMeetingMemberFragment());

        // A transparent indicator hides the underline, so the selected tab is marked only by its
        // pink text.
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        mTabs.setTabTextColors(getResources().getColor(R.color.tab_text_normal_color), getResources().getColor(R.color.pink));
        MemberPermissionViewPagerAdapter memberPermissionViewPagerAdapter = new MemberPermissionViewPagerAdapter(MemberPermissionActivity.this, getSupportFragmentManager(), mMemberPermissionFragmentList);
        mViewPager.setAdapter(memberPermissionViewPagerAdapter);
        mTabs.setBackgroundColor(getResources().getColor(R.color.bg_common));
        // Runs after setAdapter so the tabs are built from the adapter's pages and stay in step
        // with swipes.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }
}
