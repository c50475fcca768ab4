/*
 * Supplies the search result pages to a ViewPager from a caller-supplied fragment list and titles
 * each tab by its position. Titles follow list order: index 0 is video, index 1 is book, and every
 * later index is titled as tests.
 */
package com.minenix.book.module.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minenix.book.R;
import java.util.List;

/**
 * 搜索结果的页签：视频、书籍、测评（顺序与 SearchResultFragment 添加的顺序一致）；回答附件的搜索只用前两个
 */
public class SearchViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as given, so the adapter shows whatever the caller's list holds; a null list yields
     * zero pages.
     */
    private List<? extends Fragment> mFragmentList;
    /**
     * Taken from the context once so that getPageTitle can read string resources without a
     * context.
     */
    private Resources mResources;

    public SearchViewPagerAdapter(Context context, FragmentManager fm, List<? extends Fragment> fragmentList) {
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
        // Titles depend only on position, not on the fragment, so a list of two gets video and
        // book. Any position of 2 or more falls to the default and is titled tests.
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
