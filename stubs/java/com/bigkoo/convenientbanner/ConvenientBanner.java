// Stand-in for ConvenientBanner (not served): a ViewPager of its items, each shown by a holder from the creator, with a page indicator and timed turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, mTurningTime);
        }
    };
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    /** Normal and selected dot drawables. */
    private int[] mIndicatorIds;
    private long mTurningTime;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        addView(mIndicator, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> datas) {
        mCreator = creator;
        mDatas = datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(mCreator.getLayoutId(), container, false);
                Holder<T> holder = mCreator.createHolder(view);
                holder.updateUI(mDatas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        mIndicatorIds = pageIndicatorIds;
        showIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        mIndicator.setLayoutParams(params);
        return this;
    }

    /** Turns to the next page every turningTime ms, from the last page back to the first. */
    public ConvenientBanner startTurning(long turningTime) {
        mTurningTime = turningTime;
        removeCallbacks(mTurn);
        postDelayed(mTurn, turningTime);
        return this;
    }

    /** One dot a page, the current one selected. */
    private void showIndicator() {
        mIndicator.removeAllViews();
        if (mIndicatorIds == null) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            dot.setImageResource(mIndicatorIds[i == current ? 1 : 0]);
            mIndicator.addView(dot);
        }
    }
}
