/*
 * Callback that receives a scroll view along with its new and previous x and y offsets.
 */
package com.minenix.book.widget.scrollView;

/**
 * 功能描述：
 * ScrollView 滑动监听
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
