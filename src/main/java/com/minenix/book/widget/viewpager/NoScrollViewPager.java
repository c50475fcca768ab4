/*
 * A ViewPager whose swipe handling can be switched off. While mScroll is false, both touch methods
 * return false without calling the superclass, so the pager neither intercepts nor consumes
 * touches.
 */
package com.minenix.book.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager，关闭后只能通过代码或 Tab 切换页面。
 */
public class NoScrollViewPager extends ViewPager {
    private boolean mScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }
}
