package com.minenix.book.module.hasLook.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;

import java.util.List;

/**
 * 观看记录的页签：0 单课，1 书籍（与 HasLookFragment 添加的顺序一致）
 */
public class HasLookViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmentList;
    private Resources mResources;

    public HasLookViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
        mResources = context.getResources();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? mResources.getString(R.string.single_course) : mResources.getString(R.string.book);
    }
}
