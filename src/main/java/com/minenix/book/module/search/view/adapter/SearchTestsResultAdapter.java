/*
 * Feeds test search results into a RecyclerView as one row per TestsVo followed by a single footer
 * row. updateData replaces the held list and refreshes everything. getItemCount and
 * getItemViewType keep the last position for the footer, and onCreateViewHolder builds a result
 * holder or a footer holder from that type. Only result holders are bound, each from the list item
 * at the same position.
 */
package com.minenix.book.module.search.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.search.view.viewholder.SearchTestsResultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchTestsResultAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 1;

    private List<TestsVo> mTestsVoList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View mAppListHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_search_tests_result, parent, false);
                viewHolder = new SearchTestsResultViewHolder(mAppListHeaderView);
                break;
            default:
                viewHolder = new CommonFooterViewHolder(
                        LayoutInflater.from(getContext()).inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder fails this check, so the footer position, which equals the list size,
        // never reaches get(position).
        if (viewHolder instanceof SearchTestsResultViewHolder) {
            SearchTestsResultViewHolder testsResultViewHolder = (SearchTestsResultViewHolder) viewHolder;
            testsResultViewHolder.bindData(getContext(), mTestsVoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no data has been set yet and shows no rows, not even the footer. An
        // empty list shows only the footer, and 3 items give a count of 4.
        return mTestsVoList == null ? 0 : mTestsVoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 3 gets the footer type and positions 0 to 2 get VIEW_TYPE_ITEM.
        if (position == getItemCount() - 1) {
            // footer view type
            return -233;
        }
        return VIEW_TYPE_ITEM;
    }

    public void updateData(List<TestsVo> testsVoList) {
        // A null argument is ignored and the current rows stay. Otherwise the elements are copied
        // into the adapter's own list, so later changes to the caller's list do not show until the
        // next call.
        if (testsVoList != null) {
            if (this.mTestsVoList == null) {
                this.mTestsVoList = new ArrayList<>();
            } else {
                this.mTestsVoList.clear();
            }
            this.mTestsVoList.addAll(testsVoList);
            notifyDataSetChanged();
        }
    }

    public SearchTestsResultAdapter(Context context) {
        super(context);
    }
}
