package com.minenix.book.util;

/**
 * 全局状态
 */
public class StateConstanceUtils {
    //视频是否横屏全屏
    public static boolean isLand = false;
}
