/*
 * Crops images to a circle with a white ring by delegating to GlideCircleTransform.circleCrop,
 * using a border of one density unit.
 */
package com.minenix.book.widget.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆形头像变换，外圈带 1dp 白边。
 */
public class CircleBorderTransform extends BitmapTransformation {
    private final float mBorderWidth;

    public CircleBorderTransform(Context context) {
        super(context);
        // density is the number of pixels in 1dp, e.g. 3.0 on a 480dpi screen, so the ring is 3px
        // wide there.
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return GlideCircleTransform.circleCrop(pool, toTransform, mBorderWidth, Color.WHITE);
    }

    @Override
    public String getId() {
        // The cache key is just the class name, since the border width and colour are fixed per
        // device.
        return getClass().getName();
    }
}
