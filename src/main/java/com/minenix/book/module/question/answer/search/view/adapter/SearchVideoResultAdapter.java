/*
 * Feeds a RecyclerView with MediaVo video search results followed by one footer row. updateData
 * replaces the held list and refreshes every row. getItemCount and getItemViewType place the
 * footer after the last item. onCreateViewHolder builds a SearchVideoResultViewHolder for items
 * and a CommonFooterViewHolder otherwise, passing the current item click listener to each new item
 * holder. The listener should therefore be set before rows are first created.
 */
package com.minenix.book.module.question.answer.search.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.question.answer.search.view.viewholder.SearchVideoResultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoResultAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Read only in onCreateViewHolder; a later change does not reach holders that already exist.
     */
    private OnCompatClickListener mOnItemClickListener;

    private List<MediaVo> mMediaVoList;

    public SearchVideoResultAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnCompatClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Null is ignored, keeping the current rows; otherwise the elements are copied into this
     * adapter's own list.
     */
    public void updateData(List<MediaVo> mediaVoList) {
        if (mediaVoList != null) {
            if (mMediaVoList == null) {
                mMediaVoList = new ArrayList<>();
            } else {
                mMediaVoList.clear();
            }
            mMediaVoList.addAll(mediaVoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Any other type, including the footer's, takes the default branch.
            case SearchVideoResultAdapter.VIEW_TYPE_ITEM:
                SearchVideoResultViewHolder searchVideoResultViewHolder = new SearchVideoResultViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_item_search_video_result, parent, false));
                holder = searchVideoResultViewHolder;
                searchVideoResultViewHolder.setOnItemClickListener(mOnItemClickListener);
                break;
            default:
                holder = new CommonFooterViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is not bound, which keeps get() within 0 to size-1.
        if (holder instanceof SearchVideoResultViewHolder) {
            ((SearchVideoResultViewHolder) holder).bindData(getContext(), mMediaVoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // No rows before the first non-null update; afterwards size plus the footer, e.g. 2
        // results give 3 rows.
        return mMediaVoList == null ? 0 : mMediaVoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer
        if (position == (getItemCount() - 1)) {
            // Any value other than VIEW_TYPE_ITEM routes to the footer branch of
            // onCreateViewHolder.
            return -233;
        }
        return SearchVideoResultAdapter.VIEW_TYPE_ITEM;
    }
}
