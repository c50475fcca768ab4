/*
 * One static timestamp is shared by every caller, so an accepted click anywhere blocks clicks
 * everywhere for the interval.
 */
package com.minenix.book.util;

/**
 * 防止连续点击
 */
public class ClickUtils {

    private static long lastClickTime;

    /**
     * 距上次被接受的点击已超过 interval 毫秒时返回 true 并记下这次点击，否则返回 false
     */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= interval) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
