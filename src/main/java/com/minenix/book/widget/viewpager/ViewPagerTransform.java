/*
 * A ViewPager that installs its own PageTransformer in its constructor. Each page is scaled and
 * faded according to how far it is from the centre.
 */
package com.minenix.book.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 卡片式 ViewPager：两侧的页面缩小并变淡，当前页正常大小。
 */
public class ViewPagerTransform extends ViewPager {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is 0 for the centred page and ±1 for a page one width away, and it is
                // capped at 1. A page half off-centre (0.5) gets scale 0.925 and alpha 0.8, and
                // pages further out stay at 0.85 and 0.6.
                float offset = Math.min(1f, Math.abs(position));
                float scale = 1f - (1f - MIN_SCALE) * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
            }
        });
    }
}
