/*
 * Pages a caller-owned fragment list in a ViewPager, returning fragments by position and taking
 * each tab title from the fragment itself.
 */
package com.minenix.book.module.message.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minenix.book.base.mvp.BaseFragment;

import java.util.List;

/**
 * 消息页的 ViewPager 适配器，标签标题取自各 Fragment 的 getFragmentTitle
 */
public class MessageViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so the owner can add fragments and then call
     * notifyDataSetChanged.
     */
    private List<? extends BaseFragment> mFragmentList;

    public MessageViewPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has built in the FragmentManager, so getItem is
        // asked only for positions not yet built.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentList.get(position).getFragmentTitle();
    }
}
