/*
 * Shows banners as a horizontal RecyclerView that snaps to one item at a time and reports which
 * page settled. A BannerAdapter supplies the views and data, and setBannerAdapter wraps it in a
 * RecyclerView.Adapter that converts list positions with getBannerPosition. The PagerSnapHelper is
 * attached in the constructor. When scrolling stops, onScrollStateChanged asks it for the snapped
 * view and notifies every registered listener if the page changed. BannerViewHolder caches view
 * lookups by id so repeated binds skip findViewById.
 */
package com.minenix.book.widget.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 按页吸附的横向轮播。数据由 BannerAdapter 提供，翻页后通知 OnPageChangeListener。
 */
public class BannerPager extends RecyclerView {
    private final List<OnPageChangeListener> mPageChangeListeners = new ArrayList<>();
    /**
     * Attached once in the three-argument constructor, which the other two constructors reach, so
     * every instance snaps. onScrollStateChanged also uses it to find the settled child.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    /**
     * Last page reported to listeners. A notification is sent only when the settled page differs
     * from this value.
     */
    private int mCurrentPage = 0;

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSnapHelper.attachToRecyclerView(this);
    }

    public <VH extends BannerViewHolder> void setBannerAdapter(final BannerAdapter<VH> bannerAdapter) {
        // Reset without notifying anyone, so landing on page 0 after a new adapter is set is never
        // reported.
        mCurrentPage = 0;
        setAdapter(new Adapter<VH>() {
            @Override
            public VH onCreateViewHolder(ViewGroup parent, int viewType) {
                return bannerAdapter.onCreateView(parent, viewType);
            }

            @Override
            public void onBindViewHolder(VH holder, int position) {
                // The holder receives the data position from getBannerPosition, not the raw list
                // position.
                bannerAdapter.onBindViewHolder(holder, bannerAdapter.getBannerPosition(position));
            }

            @Override
            public int getItemCount() {
                return bannerAdapter.getItemCount();
            }
        });
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Acts only once the scroll has fully settled. Drag and fling states are ignored, and so
        // is a pager with no layout manager, since findSnapView needs one.
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        int page = getChildAdapterPosition(snapView);
        // For example, settling on page 1 from page 0 calls onPageSelected(1) on each listener in
        // the order they were added. Settling back on page 1 again sends nothing. NO_POSITION is
        // skipped for a child that is no longer bound to the adapter.
        if (page != NO_POSITION && page != mCurrentPage) {
            mCurrentPage = page;
            for (OnPageChangeListener listener : mPageChangeListeners) {
                listener.onPageSelected(page);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public abstract static class BannerAdapter<VH extends BannerViewHolder> {

        public abstract int getItemCount();

        public abstract VH onCreateView(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * 列表位置换算成数据位置
         */
        public int getBannerPosition(int adapterPosition) {
            int count = getItemCount();
            // Converts a list position to a data position by remainder, so with count 5, position
            // 7 gives 2. A count of 0 returns the position unchanged, which avoids a division by
            // zero.
            return count == 0 ? adapterPosition : adapterPosition % count;
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches views by id for this holder's itemView. A lookup that finds nothing stores null,
         * which SparseArray.get cannot tell apart from a missing entry, so that id is searched
         * again on the next call.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }
    }
}
