/*
 * Serves the coupon fragments to a ViewPager and gives each tab its title. getItem and getCount
 * read the list the activity built. getPageTitle maps positions 0, 1 and 2 to the unused, used and
 * expired strings, so the list order must follow that status order.
 */
package com.minenix.book.module.coupon.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minenix.book.R;

import java.util.List;

/**
 * 优惠券ViewPager适配器
 */

public class CouponViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is the activity's own list, held by reference.
     */
    private List<CouponListFragment> mFragmentList;
    /**
     * Resources are kept from the constructor's context so titles can be resolved without holding
     * the context.
     */
    private Resources mResources;

    public CouponViewPagerAdapter(Context context, FragmentManager fm, List<CouponListFragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
        mResources = context.getResources();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string;
        // Position 1 is used and 2 is expired. Position 0 and any unexpected position fall back to
        // the unused title.
        switch (position) {
            case 1:
                string = mResources.getString(R.string.coupon_used);
                break;
            case 2:
                string = mResources.getString(R.string.coupon_expire);
                break;
            //未使用
            case 0:
            default:
                string = mResources.getString(R.string.coupon_unused);
                break;
        }
        return string;
    }
}
