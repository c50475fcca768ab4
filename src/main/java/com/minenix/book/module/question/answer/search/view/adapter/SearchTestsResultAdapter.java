/*
 * Feeds a RecyclerView with TestsVo search results followed by one footer row. updateData replaces
 * the held list and refreshes every row. The count and type methods put the footer after the last
 * item. onCreateViewHolder builds a SearchTestsResultViewHolder for items and a
 * CommonFooterViewHolder otherwise; item holders handle their own clicks, so this adapter takes no
 * listener.
 */
package com.minenix.book.module.question.answer.search.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.question.answer.search.view.viewholder.SearchTestsResultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchTestsResultAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 1;

    private List<TestsVo> mTestsVoList;

    public SearchTestsResultAdapter(Context context) {
        super(context);
    }

    /**
     * Null is ignored and the old rows stay; otherwise the elements are copied into the adapter's
     * own list, replacing its previous contents.
     */
    public void updateData(List<TestsVo> testsVoList) {
        if (testsVoList != null) {
            if (mTestsVoList == null) {
                mTestsVoList = new ArrayList<>();
            } else {
                mTestsVoList.clear();
            }
            mTestsVoList.addAll(testsVoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Every other view type, including the footer's, falls to the default branch.
            case SearchTestsResultAdapter.VIEW_TYPE_ITEM:
                holder = new SearchTestsResultViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_item_search_tests_result, parent, false));
                break;
            default:
                holder = new CommonFooterViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row is skipped, so get() only receives indexes from 0 to size-1.
        if (holder instanceof SearchTestsResultViewHolder) {
            ((SearchTestsResultViewHolder) holder).bindData(getContext(), mTestsVoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Null list gives 0 rows; otherwise size plus one footer, e.g. 5 results give 6 rows and
        // position 5 is the footer.
        return mTestsVoList == null ? 0 : mTestsVoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer
        if (position == (getItemCount() - 1)) {
            // Not VIEW_TYPE_ITEM, so onCreateViewHolder builds a footer holder for it.
            return -233;
        }
        return SearchTestsResultAdapter.VIEW_TYPE_ITEM;
    }
}
