/*
 * Adds no code of its own: every page, title and fragment lookup comes from
 * CollectionViewPagerAdapter, so a change there changes this pager too.
 */
package com.minenix.book.module.hasLook.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.module.collection.view.adapter.CollectionViewPagerAdapter;

import java.util.List;

/**
 * 观看记录的页签：0 单课，1 书籍，与收藏页的页签相同
 */
public class HasLookViewPagerAdapter extends CollectionViewPagerAdapter {

    public HasLookViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(context, fm, fragmentList);
    }
}
