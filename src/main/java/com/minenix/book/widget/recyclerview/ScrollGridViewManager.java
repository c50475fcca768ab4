/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime. When the flag is
 * false, canScrollVertically reports false; otherwise it defers to the grid's own orientation
 * check.
 */
package com.minenix.book.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 功能描述：
 * 设置Gridview是否能够滑动。
 */
public class ScrollGridViewManager extends GridLayoutManager {

    private boolean mCanVerticalScroll = true;

    public ScrollGridViewManager(Context context, int column) {
        super(context, column);
    }

    @Override
    public boolean canScrollVertically() {
        return mCanVerticalScroll ? super.canScrollVertically() : false;
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        this.mCanVerticalScroll = canVerticalScroll;
    }
}
