/*
 * Lays banner items out in a single horizontal row in normal order, with page-by-page snapping
 * left to BannerPager.
 */
package com.minenix.book.widget.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 横向排列的轮播布局，一页一项由 BannerPager 的吸附完成。
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
