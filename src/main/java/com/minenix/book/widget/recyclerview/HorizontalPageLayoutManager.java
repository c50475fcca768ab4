/*
 * Lays items out in pages of rows by columns cells, with the pages side by side horizontally and
 * cells filled row by row inside each page. onLayoutChildren works out the cell size, page count
 * and total width from the current size and item count, then clamps the shared horizontal offset.
 * scrollHorizontallyBy and scrollToPosition move that offset. fill rebuilds the children from the
 * offset on every call, attaching only the items of pages that overlap the viewport.
 */
package com.minenix.book.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向分页的网格：每页 rows 行 columns 列，按页从左到右排，每页内按行填充。
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int mRows;
    private final int mColumns;
    private final int mPageSize;
    private final Rect mDecorInsets = new Rect();
    /**
     * Scroll position in pixels, measured from the left edge of page 0. It is kept between 0 and
     * mTotalWidth minus one page width.
     */
    private int mOffsetX = 0;
    private int mTotalWidth = 0;
    private int mItemWidth;
    private int mItemHeight;

    public HorizontalPageLayoutManager(int rows, int columns) {
        mRows = rows;
        mColumns = columns;
        mPageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is recycled and the offset and width are reset, so a later
        // dataset starts on page 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mTotalWidth = 0;
            return;
        }
        // The pre-layout pass is skipped. The real layout pass that follows places the views.
        if (state.isPreLayout()) {
            return;
        }
        // Integer division drops the remainder: a 1000px page with 3 columns gives 333px cells and
        // leaves 1px unused on the right.
        mItemWidth = getPageWidth() / mColumns;
        mItemHeight = getPageHeight() / mRows;
        // Rounds the page count up. Example: 10 items with 2 rows and 4 columns (8 per page) give
        // (10 + 7) / 8 = 2 pages.
        int pageCount = (getItemCount() + mPageSize - 1) / mPageSize;
        mTotalWidth = pageCount * getPageWidth();
        // Re-clamps after a size or item-count change. If removing items drops the last page, the
        // view is pulled back onto the new last page.
        mOffsetX = Math.max(0, Math.min(mOffsetX, mTotalWidth - getPageWidth()));
        fill(recycler);
    }

    /**
     * 只摆放与当前可见区域相交的页
     */
    private void fill(RecyclerView.Recycler recycler) {
        // All attached views go to scrap first. Views requested again below come back from scrap,
        // and the ones not requested are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        // Before the first measure the width is 0. The divisions below would divide by it, so
        // nothing is placed in that case.
        if (pageWidth <= 0) {
            return;
        }
        // firstPage is the page under the left edge and lastPage is the page under the right
        // edge's last pixel. With pageWidth 1000, offset 1500 gives pages 1 and 2, and offset 2000
        // gives page 2 alone.
        int firstPage = mOffsetX / pageWidth;
        int lastPage = (mOffsetX + pageWidth - 1) / pageWidth;
        // Capped at the item count, so a partly filled last page places only the items that exist.
        int end = Math.min(getItemCount(), (lastPage + 1) * mPageSize);
        for (int position = firstPage * mPageSize; position < end; position++) {
            int page = position / mPageSize;
            int indexInPage = position % mPageSize;
            // The column is indexInPage % columns and the row is indexInPage / columns: with 4
            // columns, index 6 is row 1, column 2. Subtracting mOffsetX shifts every page left by
            // the scroll amount.
            int left = getPaddingLeft() + page * pageWidth + (indexInPage % mColumns) * mItemWidth - mOffsetX;
            int top = getPaddingTop() + (indexInPage / mColumns) * mItemHeight;
            View child = recycler.getViewForPosition(position);
            addView(child);
            // The decoration insets are taken out of the measure specs, so the child plus its
            // decorations fills exactly one cell. layoutDecorated then positions it using the full
            // cell bounds.
            calculateItemDecorationsForChild(child, mDecorInsets);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, mItemWidth - mDecorInsets.left - mDecorInsets.right), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, mItemHeight - mDecorInsets.top - mDecorInsets.bottom), View.MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
            layoutDecorated(child, left, top, left + mItemWidth, top + mItemHeight);
        }
        // 没有再用上的 View 回收掉
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            // The scrap list was copied to an array first because recycleView takes each holder
            // out of that list during this loop.
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the new offset to the valid range and returns how far it actually moved. Example:
        // offset 1900, total 3000, page width 1000 and dx 300 give a new offset of 2000 and a
        // consumed value of 100. Returning less than dx tells RecyclerView an edge was reached.
        int newOffset = Math.max(0, Math.min(mOffsetX + dx, mTotalWidth - getPageWidth()));
        int consumed = newOffset - mOffsetX;
        mOffsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps to the start of the page holding the item: position 9 with 8 items per page goes
        // to offset 1 page width. requestLayout lets onLayoutChildren clamp the offset and place
        // the views.
        mOffsetX = (position / mPageSize) * getPageWidth();
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        // The scroll offset, range and extent all use the same pixel units, so a scroll bar shows
        // a thumb one page wide.
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mTotalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }
}
