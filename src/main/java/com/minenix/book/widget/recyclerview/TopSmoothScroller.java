/*
 * Smooth scroller that aligns the target item with the start edge, top or left, on both axes,
 * rather than with the nearest edge.
 */
package com.minenix.book.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * 功能描述：
 * 将目标 Item 置顶
 */
public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;

    }
}
