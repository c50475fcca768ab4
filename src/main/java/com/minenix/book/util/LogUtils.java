/*
 * Thin wrappers over android.util.Log. The one-argument forms use a fixed tag, and every form
 * passes the message through String.valueOf, so a null message is logged as "null".
 */
package com.minenix.book.util;

import android.util.Log;

/**
 * 日志输出，统一加标签
 */
public class LogUtils {

    private static final String TAG = "book";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
