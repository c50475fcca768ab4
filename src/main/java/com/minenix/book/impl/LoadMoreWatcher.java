/*
 * Scroll listener that calls loadMore once the last visible row is within THRESHOLD rows of the
 * end. isLoading blocks repeat calls while a page is in flight, and isEnd stops triggering after
 * the final page.
 */
package com.minenix.book.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滚到底部附近时触发 loadMore 加载下一页。
 * loadMore 里先调 beginLoading，请求结束后用 resetLoadingStatus 复位；最后一页之后不再触发
 */
public abstract class LoadMoreWatcher extends RecyclerView.OnScrollListener {

    //距离最后一项还剩几项时开始加载
    private static final int THRESHOLD = 2;

    private boolean isLoading = false;
    private boolean isEnd = false;

    public abstract void loadMore();

    public void beginLoading() {
        isLoading = true;
    }

    /**
     * @param isLoading 是否仍在加载（下拉刷新时为 true）
     * @param isEnd     是否已经没有下一页
     */
    public void resetLoadingStatus(boolean isLoading, boolean isEnd) {
        this.isLoading = isLoading;
        this.isEnd = isEnd;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView reports dx and dy of zero after a layout pass, not a user scroll; skipping
        // these keeps a short list from loading as soon as it is first shown.
        if (isLoading || isEnd || (dx == 0 && dy == 0)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager passes this check because it extends LinearLayoutManager; any other
        // manager never triggers loading.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // With 20 items, loading fires once the last visible position reaches 17 (20 - 1 - 2).
        if (itemCount > 0 && lastVisible >= itemCount - 1 - THRESHOLD) {
            loadMore();
        }
    }
}
