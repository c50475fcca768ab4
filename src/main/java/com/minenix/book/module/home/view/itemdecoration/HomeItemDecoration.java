/*
 * Adds horizontal spacing to grid cells of a single chosen view type, based on which span a cell
 * sits in. The outer edge of each cell gets the full offset and the inner edge gets half, so two
 * neighbouring cells together leave a full-offset gap between them.
 */
package com.minenix.book.module.home.view.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private int mOffset;
    private int mGridItemType;

    public HomeItemDecoration(int offset, int itemType) {
        mOffset = offset;
        mGridItemType = itemType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Assumes the RecyclerView uses a GridLayoutManager; the span lookup below depends on it.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemViewType = parent.getAdapter().getItemViewType(childAdapterPosition);
        // Rows of any other type keep zero offsets.
        if (mGridItemType == itemViewType) {
            int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
            // With offset 16: a cell in span 0 gets left 16 and right 8, and a cell in any other
            // span gets left 8 and right 16, leaving a 16 px gap between the columns.
            if (spanIndex == 0) {
                outRect.left = mOffset;
                outRect.right = mOffset / 2;
            } else {
                outRect.left = mOffset / 2;
                outRect.right = mOffset;
            }
        }
    }
}
