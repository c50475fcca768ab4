/*
 * Crops images to a circle for Glide. Its routine circleCrop is shared with CircleBorderTransform,
 * which adds a border; transform here calls it with no border. circleCrop takes the centre square,
 * draws it as a circle into a pooled bitmap through a shader, and optionally strokes a ring.
 */
package com.minenix.book.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆形变换：取图片中间的正方形裁成圆。
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform, 0, 0);
    }

    /**
     * 裁成圆形，borderWidth 大于 0 时在外圈画一道 borderColor 的边。
     */
    static Bitmap circleCrop(BitmapPool pool, Bitmap source, float borderWidth, int borderColor) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 200×120 source gives size 120, x 40, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a bitmap from Glide's pool when one of this size is free, and otherwise allocates
        // one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so radius r minus half the width keeps the whole
            // ring inside the bitmap. With r 60 and width 3 the radius is 58.5, and the ring
            // covers 57 to 60.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
