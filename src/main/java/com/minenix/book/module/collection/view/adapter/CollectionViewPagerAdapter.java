/*
 * Pages fragments out of a list supplied by the caller and labels each tab by position using
 * string resources. The list is held by reference, so it reflects changes the caller makes to it,
 * and a null list gives zero pages. Positions 0 to 2 have their own titles, and every other
 * position, such as 3 or 7, falls to the default title.
 */
package com.minenix.book.module.collection.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;

import java.util.List;

public class CollectionViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmentList;
    private Resources          mResources;

    public CollectionViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
        // Only the Resources are kept, not the context, and they are used for the title lookups.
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
        String title = null;
        switch (position) {
            case 0:
                title = mResources.getString(R.string.single_course);
                break;

            case 1:
                title = mResources.getString(R.string.book);
                break;

            case 2:
                title = mResources.getString(R.string.subject);
                break;

            default:
                title = mResources.getString(R.string.tests);

                break;
        }
        return title;
    }
}
