/*
 * Shows the user's prizes in three tabs, one fragment each for the all, real and other filters.
 * initView builds the fragments and a pager adapter over them, then links the tab strip to the
 * pager. The tab titles come from the my_prise_tab string array. The offscreen limit keeps all
 * three pages alive, so switching tabs does not rebuild them.
 */
package com.minenix.book.module.luckdraw.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sayxs/PriseProductActivity")
public class PriseProductActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Indexed by pager position, so its order must match the order of the titles in my_prise_tab.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTabTitle;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_prise_product;
    }
    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.Luck_draw_money_me));
        mTabTitle = getContext().getResources().getStringArray(R.array.my_prise_tab);
        mFragments.add(PriseProductAllFragment.newInstance("all"));
        mFragments.add(PriseProductRealFragment.newInstance("real"));
        mFragments.add(PriseProductOtherFragment.newInstance("other"));

        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 3, so mFragments and mTabTitle must each hold at least three entries;
                // otherwise getItem or getPageTitle throws when the pager asks for the last page.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitle[position];
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 covers every other page from any position, so no fragment's view is torn
        // down while moving between tabs.
        mViewPager.setOffscreenPageLimit(3);

    }

    @Override
    public void onResume() {
        super.onResume();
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
