/*
 * Screen helpers: a cached screen width, dp to px conversion, and the status bar height.
 */
package com.minenix.book.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class UIUtils {

    //屏幕宽度（像素），initScreen 之后有效
    public static int screenWidth;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // The height comes from the framework's own dimension resource, and getIdentifier returns
        // 0 when the resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
