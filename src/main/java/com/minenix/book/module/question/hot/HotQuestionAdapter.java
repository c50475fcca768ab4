/*
 * Lists question items in a RecyclerView, followed by one footer row that shows the load state.
 * New data is handed over through notifyDataSetChanged(list). Each item holder receives the click
 * and like listeners when it is created. The footer holder is kept so that loadFinish can reach
 * it.
 */
package com.minenix.book.module.question.hot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnPriseClickListenner;
import com.minenix.book.module.question.hot.viewholder.HotFootViewHolder;

import java.util.List;

public class HotQuestionAdapter extends BaseRecyclerAdapter {
    private static final int MAIN_TYPE = 1;
    /**
     * Public because the activity reads it directly for clicks, likes and vote updates.
     */
    public List<QuestionItemVo> mData;
    private OnCompatClickListener mOnItemClickListener;//条目点击
    /**
     * Holds the footer created most recently. loadFinish does nothing until the footer has been
     * created.
     */
    private HotFootViewHolder footerViewHolder;//底部刷新
    private OnPriseClickListenner onPriseClickListenner;//给答案点赞的接口

    public void setOnPriseClickListenner(OnPriseClickListenner onPriseClickListenner) {
        this.onPriseClickListenner = onPriseClickListenner;
    }

    public HotQuestionAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(List<QuestionItemVo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCompatClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MAIN_TYPE:
                HotQuestionViewHolder hotQuestionViewHolder = new HotQuestionViewHolder(
                        getLayoutInflater().inflate(R.layout.item_hot_question, parent, false));
                // Listeners are copied into each holder only when it is created, so both setters
                // must be called before rows are created.
                hotQuestionViewHolder.setOnItemClickListener(mOnItemClickListener);
                hotQuestionViewHolder.setOnPriseClickListenner(onPriseClickListenner);
                holder = hotQuestionViewHolder;
                break;
            default:
                footerViewHolder = new HotFootViewHolder(
                        getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                holder = footerViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has no data to bind.
        if (getItemViewType(position) == MAIN_TYPE) {
            ((HotQuestionViewHolder) holder).bindData(mData.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; for example, 3 items give a count of 4 and
        // position 3 is the footer. Any type other than MAIN_TYPE falls to the footer branch in
        // onCreateViewHolder.
        return position == getItemCount() - 1 ? -233 : MAIN_TYPE;
    }

    @Override
    public int getItemCount() {
        // Null data still gives one row, the footer.
        return (mData == null) ? 1 : mData.size() + 1;
    }

    public void loadFinish(boolean endFlag) {
        if (footerViewHolder != null) {
            footerViewHolder.loadFinish(endFlag);
        }
    }
}
