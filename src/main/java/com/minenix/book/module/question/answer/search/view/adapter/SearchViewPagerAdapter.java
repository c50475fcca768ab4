package com.minenix.book.module.question.answer.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minenix.book.R;
import com.minenix.book.module.question.answer.search.view.BaseSearchFragment;

import java.util.List;

/**
 * 回答附件搜索结果的两个页签：视频、书籍（顺序与 SearchResultFragment 添加的顺序一致）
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
        return position == 0 ? mResources.getString(R.string.search_tab_video) : mResources.getString(R.string.book);
    }
}
