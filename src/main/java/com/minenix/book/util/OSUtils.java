/*
 * Hides the soft keyboard for an activity's window.
 */
package com.minenix.book.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关
 */
public class OSUtils {

    /**
     * 关闭当前页面的输入法
     */
    public static void closeInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view still supplies the window token, so the keyboard
        // is hidden either way.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
