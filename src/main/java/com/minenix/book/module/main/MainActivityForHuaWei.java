/*
 * A variant of the main screen with three tabs, home, discovery and usercenter in that index
 * order, and the tests tab hidden. It keeps the parent's selectNavigationBar and only rebuilds the
 * two index-matched lists. Usercenter therefore moves to index 2, and the usercenter click selects
 * 2 instead of 1.
 */
package com.minenix.book.module.main;

import android.view.View;

import butterknife.OnClick;

import com.minenix.book.R;
import com.minenix.book.entity.MainTab;
import com.minenix.book.module.discovery.view.DiscoveryFragment;
import com.minenix.book.module.home.view.HomeFragment;
import com.minenix.book.module.usercenter.view.UsercenterFragment;

import java.util.ArrayList;

public class MainActivityForHuaWei extends MainActivity {

    protected static final int[] defaultIcon = {R.mipmap.ic_home_unselect, R.mipmap.ic_discovery_unselect, R.mipmap.ic_mine_unselect};
    protected static final int[] selectIcon = {R.mipmap.ic_home_selected, R.mipmap.ic_discovery_selected, R.mipmap.ic_mine_selected};

    @Override
    protected void initMainTab() {
        mMainTabList = new ArrayList<>();
        mMainTabList.add(new MainTab(mHomeIV, mHomeTV));
        mMainTabList.add(new MainTab(mDiscoveryIV, mDiscoveryTV));
        mMainTabList.add(new MainTab(mUsercenterIV, mUsercenterTV));
    }

    @Override
    protected void initFragment() {
        mainFragmentList = new ArrayList<>();
        mainFragmentList.add(new HomeFragment());
        mainFragmentList.add(new DiscoveryFragment());
        mainFragmentList.add(UsercenterFragment.newInstance(mAppVersion));
    }

    @Override
    protected void setTestsEntrance() {
        mViewTestsTab.setVisibility(View.GONE);
    }

    /**
     * Left empty, so a click on the hidden tests area does nothing. The parent version would
     * select index 3, which this three-entry list does not have.
     */
    @Override
    @OnClick(R.id.tests_container)
    public void onTestsClick() {
    }

    @Override
    @OnClick(R.id.usercenter_container)
    public void onUsercenterClick() {
        selectNavigationBar(2);
    }
}
