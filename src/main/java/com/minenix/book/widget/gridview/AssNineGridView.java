/*
 * Keeps one process-wide ImageLoader in a static field. setImageLoader replaces it and
 * getImageLoader returns it, so callers get null until a loader has been set.
 */
package com.minenix.book.widget.gridview;

import android.graphics.Bitmap;

/**
 * 九宫格图片的图片加载入口。宫格本身由消息列表的 RecyclerView 排版，这里只持有全局的 ImageLoader。
 */
public class AssNineGridView {
    private static ImageLoader mImageLoader;

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public interface ImageLoader {
        /**
         * 取已缓存的图片，没有时返回 null
         */
        Bitmap getCacheImage(String url);
    }
}
