/*
 * Lays out the home feed as one flat list of rows: banner, indicator, a title, the course grid, a
 * title, the book grid, a title, topic cards and a trailing footer. Every position is mapped to a
 * row by arithmetic on the course and book counts cached in updateData. getItemViewType,
 * onBindViewHolder and getItemCount must use the same offsets, so any change to the row order has
 * to be made in all three. Banners arrive separately through updateBanner and only refresh row 0.
 */
package com.minenix.book.module.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.BannersVo;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.entity.HomeRecommandVo;
import com.minenix.book.entity.TopicsVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.home.view.viewholder.HomeBannerViewHolder;
import com.minenix.book.module.home.view.viewholder.HomeGridViewHolder;
import com.minenix.book.module.home.view.viewholder.HomeIndicatorViewHolder;
import com.minenix.book.module.home.view.viewholder.HomeSpecialViewHolder;
import com.minenix.book.module.home.view.viewholder.HomeTitleViewHolder;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;

import java.util.List;

public class HomeRecommendAdapter extends BaseRecyclerAdapter {

    /**
     * Row view types; the footer uses -233 instead, which onCreateViewHolder handles in its
     * default branch.
     */
    public static final int BANNER_TYPE = 0;
    public static final int INDICATOR_TYPE = 1;
    public static final int TITLE_TYPE = 2;
    public static final int SPECIAL_TYPE = 3;
    public static final int GRID_TYPE = 4;

    private List<BannersVo> mBanners;
    private List<CoursesVo> mCourses;
    private List<BooksVo> mBooks;
    private List<TopicsVo> mTopics;
    /**
     * Cached list sizes that define where each section starts; they are only refreshed by
     * updateData.
     */
    private int courseSize;
    private int bookSize;
    private OnCompatClickListener mOnCunsultClickListener;

    private boolean loadFinish = false;

    public HomeRecommendAdapter(Context context) {
        super(context);
    }

    public void setOnCunsultClickListener(OnCompatClickListener onCunsultClickListener) {
        this.mOnCunsultClickListener = onCunsultClickListener;
    }

    /**
     * Replaces courses, books and topics together and redraws every row; banners are kept as they
     * are.
     */
    public void updateData(HomeRecommandVo homeRecommandVo) {
        mCourses = homeRecommandVo.getCourses();
        mBooks = homeRecommandVo.getBooks();
        mTopics = homeRecommandVo.getTopics();
        // A null list counts as zero, so the fixed title rows still fall on valid positions.
        courseSize = mCourses == null ? 0 : mCourses.size();
        bookSize = mBooks == null ? 0 : mBooks.size();
        notifyDataSetChanged();
    }

    public void updateBanner(List<BannersVo> mBanner) {
        this.mBanners = mBanner;
        // The banner is always at position 0, so only that row is rebound.
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case BANNER_TYPE:
                holder = new HomeBannerViewHolder(getLayoutInflater().inflate(R.layout.home_banner, parent, false));
                break;
            case INDICATOR_TYPE:
                HomeIndicatorViewHolder homeIndicatorViewHolder = new HomeIndicatorViewHolder(getLayoutInflater().inflate(R.layout.home_indicator, parent, false));
                holder = homeIndicatorViewHolder;
                // The listener is copied into the holder only here at creation, so the adapter's
                // listener should be set before rows are created.
                homeIndicatorViewHolder.setOnCunsultClickListener(mOnCunsultClickListener);
                break;
            case TITLE_TYPE:
                holder = new HomeTitleViewHolder(getLayoutInflater().inflate(R.layout.home_title, parent, false));
                break;
            case SPECIAL_TYPE:
                holder = new HomeSpecialViewHolder(getLayoutInflater().inflate(R.layout.home_special, parent, false));
                break;
            case GRID_TYPE:
                holder = new HomeGridViewHolder(getLayoutInflater().inflate(R.layout.home_grid_item, parent, false));
                break;
            default:
                // Reached by the footer type -233 and by any other unknown type.
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses what to bind by holder class. Topic rows read mTopics at position - courseSize -
        // bookSize - 5, because five fixed rows and both grids come before them.
        if (holder instanceof HomeBannerViewHolder) {
            ((HomeBannerViewHolder) holder).bindData(mBanners);
        } else if (holder instanceof HomeIndicatorViewHolder) {
            ((HomeIndicatorViewHolder) holder).bindData();
        } else if (holder instanceof HomeTitleViewHolder) {

            // Tells the title row which section it heads: 1 for courses, 2 for books, 3 for
            // topics. Any other position keeps 1.
            int type = 1;
            if (position == 2) {
                type = 1;
            } else if (position == (3 + courseSize)) {
                type = 2;
            } else if (position == (4 + courseSize + bookSize)) {
                type = 3;
            }
            ((HomeTitleViewHolder) holder).bindData(type);
        } else if (holder instanceof HomeSpecialViewHolder) {
            ((HomeSpecialViewHolder) holder).bindData(mTopics.get(position - courseSize - bookSize - 5));
        } else if (holder instanceof HomeGridViewHolder) {
            Object obj = null;
            // With courseSize 2, positions 3 and 4 map to course indexes 0 and 1.
            if (position > 2 && position < 3 + courseSize) {
                obj = mCourses.get(position - 3);
            } else if (position > 3 + courseSize && position < 4 + courseSize + bookSize) {
                obj = mBooks.get(position - courseSize - 4);
            }
            ((HomeGridViewHolder) holder).bindData(obj);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 courses, 4 books and 3 topics: 0 banner, 1 indicator, 2 title, 3-4
        // courses, 5 title, 6-9 books, 10 title, 11-13 topics, 14 footer.
        int itemType = INDICATOR_TYPE;
        if (position == 0) {
            itemType = BANNER_TYPE;
        } else if (position == 1) {
            itemType = INDICATOR_TYPE;
        } else if (position == 2) {
            itemType = TITLE_TYPE;
        } else if (position == (3 + courseSize)) {
            itemType = TITLE_TYPE;
        } else if (position == (4 + courseSize + bookSize)) {
            itemType = TITLE_TYPE;
        } else if (mTopics != null && position > (4 + courseSize + bookSize) && position < this.getItemCount() - 1) {
            itemType = SPECIAL_TYPE;
        } else if (position == this.getItemCount() - 1) {
            // The last row is the footer, which onCreateViewHolder builds in its default branch.
            itemType = -233;
        } else {
            itemType = GRID_TYPE;
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // Five fixed rows: banner, indicator and three section titles.
        int count = 5;
        if (mCourses != null) {
            count += mCourses.size();
        }
        if (mBooks != null) {
            count += mBooks.size();
        }
        if (mTopics != null) {
            count += mTopics.size();
        }
        // The extra row is the footer.
        return count + 1;
    }
}
