package com.minenix.book.widget.gridview;

import android.graphics.Bitmap;

/**
 * 九宫格的 Glide 加载器。
 */
public class GlideImageLoader implements AssNineGridView.ImageLoader {

    /**
     * Glide 3 没有同步读取缓存的接口，返回 null 让调用方显示默认图。
     */
    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
