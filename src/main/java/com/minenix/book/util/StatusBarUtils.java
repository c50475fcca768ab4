/*
 * Makes the status bar see-through, with one method per API range. Each method checks the version
 * itself, so when a page calls both, only the one matching the device takes effect.
 */
package com.minenix.book.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到状态栏下面，由页面里的占位 View 留出状态栏高度
 */
public class StatusBarUtils {

    /**
     * 6.0 及以上：透明状态栏，深色图标
     */
    public static void setTintStatusBarForM(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and it needs
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are fixed first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, and
            // LIGHT_STATUS_BAR makes the icons dark so they show on a light background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 4.4 到 6.0 之间：半透明状态栏（图标颜色不能改）
     */
    public static void setTintStatusBarForK(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
