/*
 * Adds mSpace pixels below every item, the last one included. It adds nothing on the other three
 * sides, and the value is used as given, with no density conversion.
 */
package com.minenix.book.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 在每一项下方留出固定间距（像素）。
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SimpleItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpace);
    }
}
