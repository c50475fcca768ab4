/*
 * Turns a horizontal RecyclerView into a pager by tracking the scroll offset itself. onScrolled
 * adds each dx to offsetX, and the start of a drag saves it in startX. A fling moves one page away
 * from the drag's starting page, and a scroll that stops off a page boundary snaps to the nearest
 * page. Every snap goes through scrollToPosition, which calls smoothScrollBy; the idle event that
 * follows reports the new page once offsetX sits on a boundary. setUpRecycleView must be called
 * before any other method, because they all read mRecyclerView.
 */
package com.minenix.book.util;

import android.support.v7.widget.RecyclerView;

/**
 * 让横向 RecyclerView 按整页滚动（一页为 RecyclerView 的宽度），松手后停在最近的一页，
 * 页码变化时回调 onPageChange
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    //当前滚动到的横向偏移
    private int offsetX = 0;
    //开始拖动时的偏移
    private int startX = 0;
    private int currentPage = 0;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // The page comes from startX, the offset when the drag began, so one fling moves
                // at most one page from there. Negative velocity means toward earlier pages.
                int page = getCurrentPageIndex();
                if (velocityX < 0) {
                    page--;
                } else if (velocityX > 0) {
                    page++;
                }
                scrollToPosition(page);
                // Returning true tells RecyclerView the fling is handled, so its own momentum
                // scroll does not run.
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startX = offsetX;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = getPageWidth();
                    if (width <= 0) {
                        return;
                    }
                    //没有停在整页上时，滑过半页就翻页，否则回到原页
                    if (offsetX % width != 0) {
                        // Example with width 1000 and startX 2000: offsetX 2600 means 600 moved,
                        // more than 500, so page 2 becomes 3. Offsetx 2400 moves only 400, so the
                        // list scrolls back to page 2.
                        int page = startX / width;
                        int moved = offsetX - startX;
                        if (Math.abs(moved) > width / 2) {
                            page += moved > 0 ? 1 : -1;
                        }
                        scrollToPosition(page);
                        return;
                    }
                    // The page is reported only on an exact boundary, and only when it has
                    // changed.
                    int page = offsetX / width;
                    if (page != currentPage) {
                        currentPage = page;
                        if (mOnPageChangeListener != null) {
                            mOnPageChangeListener.onPageChange(currentPage);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // offsetX is a running sum of dx and is never reset, so it is correct only if the
                // helper is attached before the list first scrolls.
                offsetX += dx;
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 平滑滚动到第 page 页（从 0 开始，超出范围时取边界）
     */
    public void scrollToPosition(int page) {
        // With a width of 0, pageCount is 0, so page is first clamped to -1 and then raised to 0.
        int pageCount = getPageCount();
        if (page > pageCount - 1) {
            page = pageCount - 1;
        }
        if (page < 0) {
            page = 0;
        }
        // dx is the distance from the current offset to the start of the page; page 3 at width
        // 1000, seen from offset 2600, gives 400.
        int dx = page * getPageWidth() - offsetX;
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        } else if (page != currentPage) {
            currentPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(currentPage);
            }
        }
    }

    /**
     * 总页数：内容总宽度除以一页的宽度，向上取整
     */
    public int getPageCount() {
        int width = getPageWidth();
        if (width <= 0) {
            return 0;
        }
        int range = mRecyclerView.computeHorizontalScrollRange();
        // This is integer ceiling: a range of 2500 with width 1000 gives (2500 + 999) / 1000 = 3
        // pages.
        return (range + width - 1) / width;
    }

    private int getCurrentPageIndex() {
        int width = getPageWidth();
        return width <= 0 ? 0 : startX / width;
    }

    private int getPageWidth() {
        return mRecyclerView.getWidth();
    }
}
