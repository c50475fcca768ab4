/*
 * Puts a resource drawable on one side of a TextView at the drawable's minimum size, or removes
 * all of them.
 */
package com.minenix.book.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 给 TextView 设置上下左右的图标
 */
public class DrawableUtils {

    public static void setDrawableLeft(Context context, int resId, TextView textView) {
        // Each setter replaces all four sides, so calling setDrawableLeft and then setDrawableTop
        // leaves only the top icon.
        textView.setCompoundDrawables(getDrawable(context, resId), null, null, null);
    }

    public static void setDrawableTop(Context context, int resId, TextView textView) {
        textView.setCompoundDrawables(null, getDrawable(context, resId), null, null);
    }

    public static void setDrawableRight(Context context, int resId, TextView textView) {
        textView.setCompoundDrawables(null, null, getDrawable(context, resId), null);
    }

    /**
     * 去掉所有图标，resId 不使用
     */
    public static void setDrawableNull(Context context, int resId, TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    private static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
