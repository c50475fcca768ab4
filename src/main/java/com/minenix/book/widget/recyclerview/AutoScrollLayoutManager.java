/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed,
 * very slow speed. Layout and instant scrolling behave as in the superclass.
 */
package com.minenix.book.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动很慢的 LinearLayoutManager，用于中奖名单的自动滚动。
 */
public class AutoScrollLayoutManager extends LinearLayoutManager {
    /* 滚动一英寸所用的毫秒数，越大越慢 */
    private static final float MILLISECONDS_PER_INCH = 8000f;

    public AutoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: 8000 ms per inch divided by dots per inch. At
                // 480 dpi that is about 16.7 ms per pixel, so 100px of travel takes about 1.7 s.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
