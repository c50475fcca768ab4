/*
 * RecyclerView adapter for question search results with one footer row that is always last.
 * `getItemCount` adds one to the data size, and `getItemViewType` marks the last position as the
 * footer. Data rows bind from `mData` by position. The footer holder is kept so `loadFinish` can
 * forward the loading state to it.
 */
package com.minenix.book.module.question.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.hot.viewholder.HotFootViewHolder;

import java.util.List;

public class SearchQuestionAdapter extends BaseRecyclerAdapter {

    private static final int                            MAIN_TYPE = 0x01;
    /**
     * Any type other than `MAIN_TYPE` falls to the default branch and gets a footer holder.
     */
    private static final int                            FOOTER_TYPE = -233;
    private List<QuestionItemVo> mData;
    private OnCompatClickListener mOnItemClickListener;
    private HotFootViewHolder footerViewHolder;

    public SearchQuestionAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear on the next rebind.
     */
    public void notifyDataSetChanged(List<QuestionItemVo> allList) {
        mData = allList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCompatClickListener onItemClick) {
        mOnItemClickListener = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MAIN_TYPE:
                SearchQuestionViewHolder viewHolder1 = new SearchQuestionViewHolder(getLayoutInflater().inflate(R.layout.item_search_question, parent, false));
                holder = viewHolder1;
                // The listener is captured when the holder is created, so it must be set before
                // rows are first laid out.
                viewHolder1.setOnItemClickListener(mOnItemClickListener);
                break;
            default:
                // Each new footer holder replaces the stored one, so `loadFinish` reaches the most
                // recently created footer.
                footerViewHolder = new HotFootViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                holder = footerViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data rows are bound; the footer needs no data.
        int type = getItemViewType(position);
        switch (type) {
            case MAIN_TYPE:
                SearchQuestionViewHolder rankViewHolder = (SearchQuestionViewHolder) holder;
                rankViewHolder.bindData(mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        return position == getItemCount() - 1 ? FOOTER_TYPE : MAIN_TYPE;
    }

    @Override
    public int getItemCount() {
        // A null list gives a footer only. Five items give 6 positions, with position 5 as the
        // footer.
        return mData == null ? 1 : mData.size() + 1;
    }

    public void loadFinish(boolean isFinish) {
        // Calls made before a footer holder exists are ignored.
        if(footerViewHolder!=null)footerViewHolder.loadFinish(isFinish);
    }
}
