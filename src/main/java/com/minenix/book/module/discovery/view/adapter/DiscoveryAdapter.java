/*
 * Feeds the discovery screen's RecyclerView a fixed layout: a navigation header at position 0, a
 * title row at 1, one grid cell per course, and a footer as the last row. getItemViewType picks
 * the type from the position alone, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder binds only the header (the whole navigation list) and grid cells (one course
 * each). updateData replaces either list and redraws everything.
 */
package com.minenix.book.module.discovery.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.entity.DiscoveryNavigationVo;
import com.minenix.book.module.discovery.view.viewHolder.DiscoveryHeaderViewHolder;
import com.minenix.book.module.discovery.view.viewHolder.DiscoveryTitleViewHolder;
import com.minenix.book.module.home.view.viewholder.HomeGridViewHolder;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;

import java.util.List;

public class DiscoveryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The footer uses none of these; its type -233 matches no case in onCreateViewHolder, so it
     * takes the default branch.
     */
    public static final int HEADER_TYPE = 1;
    public static final int TITLE_TYPE = 2;
    public static final int GRID_TYPE = 3;
    /**
     * Header and grid data; either stays null until updateData is given a non-null list for it.
     */
    private List<DiscoveryNavigationVo> mDiscoveryNavigationVoList;
    private List<CoursesVo> mCoursesVoList;

    public DiscoveryAdapter(Context context) {
        super(context);
    }

    /**
     * A null argument keeps the list already held, so header and grid can be refreshed separately;
     * the whole list is redrawn either way.
     */
    public void updateData(List<DiscoveryNavigationVo> discoveryNavigationVoList, List<CoursesVo> coursesVoList) {
        if (discoveryNavigationVoList != null)
            this.mDiscoveryNavigationVoList = discoveryNavigationVoList;
        if (coursesVoList != null)
            this.mCoursesVoList = coursesVoList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case HEADER_TYPE:
                holder = new DiscoveryHeaderViewHolder(getLayoutInflater(), getLayoutInflater().inflate(R.layout.item_discovery_header, parent, false));
                break;
            case TITLE_TYPE:
                holder = new DiscoveryTitleViewHolder(getLayoutInflater().inflate(R.layout.item_discovery_title, parent, false));
                break;
            case GRID_TYPE:
                holder = new HomeGridViewHolder(getLayoutInflater().inflate(R.layout.home_grid_item, parent, false));
                break;
            default:
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title and footer holders fall through both checks and get no data. Grid rows are offset
        // by the header and title, so position 2 shows course 0.
        if (holder instanceof DiscoveryHeaderViewHolder) {
            ((DiscoveryHeaderViewHolder) holder).bindData(mDiscoveryNavigationVoList);
        } else if (holder instanceof HomeGridViewHolder) {
            ((HomeGridViewHolder) holder).bindData(mCoursesVoList.get(position - 2));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 courses: getItemCount is 8, so 0 is the header, 1 the title, 2 to 6 are
        // grid cells for courses 0 to 4, and 7 is the footer.
        return position == 0 ? HEADER_TYPE : position == 1 ? TITLE_TYPE : position == getItemCount() - 1 ? -233 : GRID_TYPE;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (header, title, footer) plus one per course; with no course list only
        // those three show.
        return mCoursesVoList == null ? 3 : mCoursesVoList.size() + 3;
    }
}
