/*
 * A RecyclerView that intercepts every touch event and then consumes it without acting on it. Its
 * children get no touches, and drags or flings do not move the list, so scrolling comes only from
 * calls made in code.
 */
package com.minenix.book.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只由代码驱动滚动的列表：不响应手指拖动，避免打断自动滚动。
 */
public class AutoScrollRecyclerView extends RecyclerView {

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true already for ACTION_DOWN sends the whole gesture to onTouchEvent below,
        // which ignores it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
