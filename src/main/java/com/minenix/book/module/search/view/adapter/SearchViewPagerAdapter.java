package com.minenix.book.module.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minenix.book.R;
import com.minenix.book.module.search.view.BaseSearchFragment;

import java.util.List;

/**
 * 搜索结果的三个页签：视频、书籍、测评（顺序与 SearchResultFragment 添加的顺序一致）
 */
public class SearchViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseSearchFragment> mFragmentList;
    private Resources mResources;

    public SearchViewPagerAdapter(Context context, FragmentManager fm, List<BaseSearchFragment> fragmentList) {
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
        switch (position) {
            case 0:
                return mResources.getString(R.string.search_tab_video);
            case 1:
                return mResources.getString(R.string.book);
            default:
                return mResources.getString(R.string.tests);
        }
    }
}
