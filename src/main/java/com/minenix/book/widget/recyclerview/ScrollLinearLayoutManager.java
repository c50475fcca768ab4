/*
 * A LinearLayoutManager with a switch for vertical scrolling. After setmCanVerticalScroll(false),
 * canScrollVertically reports false even when the orientation is vertical, so the list stops
 * scrolling vertically until the switch is turned back on.
 */
package com.minenix.book.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 功能描述：
 * 设置列表是否能够竖向滑动。
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return mCanVerticalScroll && super.canScrollVertically();
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        this.mCanVerticalScroll = canVerticalScroll;
    }
}
