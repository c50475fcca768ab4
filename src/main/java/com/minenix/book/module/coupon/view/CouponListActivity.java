/*
 * Hosts three coupon tabs in a ViewPager, with a right-hand title action that opens a
 * usage-instructions dialog. The fragments are made in a fixed order for status 0, 1 and 2.
 * CouponViewPagerAdapter's titles are keyed by the same positions. refreshData reloads all three
 * tabs, and a fragment calls it after a successful claim.
 */
package com.minenix.book.module.coupon.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.widget.dialog.CouponInstructionDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
@Route(path = "/sayxs/CouponListActivity")
public class CouponListActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    //Fragment列表
    private List<CouponListFragment> mFragmentList = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager;
    }

    @Override
    protected void initView(View contentView) {
        //设置页面标题
        setPageTitle(getString(R.string.my_coupon));
        //显示使用说明
        showRightTextView(true);
        // The right title text acts as the button, and onRightClick handles its tap.
        setRightText(getString(R.string.coupon_use_instruction));
        //未使用优惠券Fragment
        mFragmentList.add(CouponListFragment.newInstance(0));
        //已使用优惠券Fragment
        mFragmentList.add(CouponListFragment.newInstance(1));
        //已到期优惠券Fragment
        mFragmentList.add(CouponListFragment.newInstance(2));
        // The list order sets both the tab order and each tab's status. Position 0 is unused, 1 is
        // used and 2 is expired, matching the titles in getPageTitle.
        CouponViewPagerAdapter couponViewPagerAdapter = new CouponViewPagerAdapter(this
                , getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(couponViewPagerAdapter);
        // The limit equals the tab count, so all three fragments are created and kept, and
        // refreshData can reach each one's views.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        //Tabs和ViewPager绑定
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRightClick() {
        //显示优惠券说明
        CouponInstructionDialogFragment couponInstructionDialogFragment = CouponInstructionDialogFragment.newInstance();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The class's simple name is used as the fragment tag for the dialog.
        String simpleName = CouponInstructionDialogFragment.class.getSimpleName();
        couponInstructionDialogFragment.show(supportFragmentManager, simpleName);
        VdsAgent.showDialogFragment(couponInstructionDialogFragment, supportFragmentManager, simpleName);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // A claimed coupon can affect more than the visible tab, so every tab reloads.
        for (CouponListFragment couponListFragment : mFragmentList) {
            couponListFragment.refreshData();
        }
    }
}
