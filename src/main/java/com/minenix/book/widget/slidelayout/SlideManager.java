/*
 * Tracks the one open SlideLayout. onChange records a row when it opens and clears it when that
 * same row closes. closeAll, which rows call on each press, closes a different open row and
 * returns true so that press is swallowed. When the pressed row is itself the open one, nothing is
 * closed.
 */
package com.minenix.book.widget.slidelayout;

/**
 * 保证列表里同一时间只有一个 SlideLayout 是打开的。
 */
public class SlideManager {
    private SlideLayout mOpenLayout;

    public void onChange(SlideLayout layout, boolean isOpen) {
        if (isOpen) {
            mOpenLayout = layout;
        } else if (mOpenLayout == layout) {
            mOpenLayout = null;
        }
    }

    /**
     * 关闭另一个已打开的 SlideLayout，有关闭时返回 true
     */
    public boolean closeAll(SlideLayout layout) {
        if (mOpenLayout == null || mOpenLayout == layout) {
            return false;
        }
        mOpenLayout.close();
        mOpenLayout = null;
        return true;
    }
}
