/*
 * Feeds the list with one row per QuestionAnswerVo plus one trailing footer row that shows paging
 * state. notifyDataSetChanged(list) replaces the list rather than merging into it. loadFinish
 * forwards the end flag to the footer holder created last.
 */
package com.minenix.book.module.question.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.hot.viewholder.HotFootViewHolder;

import java.util.List;

/**
 * 我的问题 adapter
 */

public class MyQuestionAdapter extends BaseRecyclerAdapter {

    private static final int MAIN_TYPE = 1;
    private List<QuestionAnswerVo> mData;
    /**
     * Kept so loadFinish can reach the footer; it stays null until a footer row has been created.
     */
    private HotFootViewHolder footerViewHolder;
    private OnCompatClickListener mOnItemClickListener;

    public MyQuestionAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(List<QuestionAnswerVo> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than MAIN_TYPE builds a footer, which is what getItemViewType returns for
        // the last position.
        switch (viewType) {
            case MAIN_TYPE:
                MyQuestionViewHolder holder = new MyQuestionViewHolder(getLayoutInflater().inflate(R.layout.item_myquestion, parent, false));
                holder.setOnItemClickListener(mOnItemClickListener);
                return holder;
            default:
                footerViewHolder = new HotFootViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                return footerViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The footer has nothing to bind, and every row below the footer maps by its index
        // straight onto mData.
        if (getItemViewType(pos) == MAIN_TYPE) {
            ((MyQuestionViewHolder) holder).bindData(mData.get(pos));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1) ? -233 : MAIN_TYPE;
    }

    @Override
    public int getItemCount() {
        // With null data the count is 1, so only the footer shows; with three entries it is 4,
        // with the footer at position 3.
        return mData == null ? 1 : mData.size() + 1;
    }

    public void setOnItemClickListener(OnCompatClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void loadFinish(boolean isEnd) {
        if (this.footerViewHolder != null) {
            this.footerViewHolder.loadFinish(isEnd);
        }
    }
}
