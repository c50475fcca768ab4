/*
 * Supplies page titles for a two-page membership pager, reusing CollectionViewPagerAdapter for the
 * fragment handling and overriding only the title lookup from string resources.
 */
package com.minenix.book.module.member.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.module.collection.view.adapter.CollectionViewPagerAdapter;

import java.util.List;

/**
 * 会员 ViewPager 适配器：第一页 VIP 会员，第二页读书会会员
 */
public class MemberPermissionViewPagerAdapter extends CollectionViewPagerAdapter {
    private Resources mResources;

    public MemberPermissionViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(context, fm, fragmentList);
        mResources = context.getResources();
    }

    /**
     * Any position other than 0 gets the book meeting title, so a third page would repeat that
     * title rather than fail.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // 标题顺序与 MemberPermissionActivity 添加 Fragment 的顺序一致
        return position == 0 ? mResources.getString(R.string.member) : mResources.getString(R.string.luqi_book_meeting);
    }
}
