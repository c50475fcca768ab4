/*
 * Lays out a question detail list as one header row for the question, one row per answer and a
 * trailing footer row for paging status. The activity supplies the question and the answer list
 * separately through the two notifyDataSetChanged overloads. The add-answer and sort listeners are
 * copied into the header holder when it is created, so they must be set before the list first lays
 * out.
 */
package com.minenix.book.module.question.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.question.hot.viewholder.HotFootViewHolder;

import java.util.List;

public class QuestionDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public interface OnLikeClickListener {
        // 点赞点击事件
        void onLikeClick(int position, String answerId, boolean voted, boolean isComment);
    }

    /**
     * Null until the first answer list arrives; while null only the header row exists.
     */
    private List<QuestionAnswerVo> mData;
    private QuestionItemVo mQuestionItem;
    private final int HEADER_TYPE = 0;
    private final int COMMON_TYPE = 1;
    private OnCompatClickListener mOnAddAnswerListener;
    private OnCompatClickListener mOnSortClickListener;
    /**
     * Kept from creation so loadFinish can reach the footer; null until a footer row has been
     * created.
     */
    private HotFootViewHolder footerViewHolder;
    private OnLikeClickListener mOnLikeClickListener;

    public QuestionDetailAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(QuestionItemVo data) {
        this.mQuestionItem = data;
        notifyDataSetChanged();
    }

    public void setOnAddAnswerListener(OnCompatClickListener onAddAnswerListener) {
        this.mOnAddAnswerListener = onAddAnswerListener;
    }

    public void setOnSortClickListener(OnCompatClickListener onSortClickListener) {
        this.mOnSortClickListener = onSortClickListener;
    }

    public void notifyDataSetChanged(List<QuestionAnswerVo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == HEADER_TYPE) {
            QuestionDetailHeaderViewHolder hotDetailHeaderViewHolder = new QuestionDetailHeaderViewHolder(getLayoutInflater().inflate(R.layout.item_question_detail, parent, false));
            holder = hotDetailHeaderViewHolder;
            hotDetailHeaderViewHolder.setOnAddAnswerListener(mOnAddAnswerListener);
            hotDetailHeaderViewHolder.setOnSortClickListener(mOnSortClickListener);
        } else if (viewType == COMMON_TYPE) {
            holder = new QuestionDetailAnswerViewHolder(getLayoutInflater().inflate(R.layout.item_question_answer, parent, false));
        } else {
            // Any other view type is the footer, and the newest footer holder replaces the
            // remembered one.
            footerViewHolder = new HotFootViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
            holder = footerViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header gets the answer count, 0 before any list. Answer rows are shifted by one for
        // the header, so adapter position 1 binds answer 0, and the footer binds nothing here.
        if (holder instanceof QuestionDetailHeaderViewHolder) {
            ((QuestionDetailHeaderViewHolder) holder).bindData(mData == null ? 0 : mData.size(), mQuestionItem, mOnLikeClickListener);
        } else if (holder instanceof QuestionDetailAnswerViewHolder) {
            ((QuestionDetailAnswerViewHolder) holder).bindData(position - 1, mData.get(position - 1), mOnLikeClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position is the footer type -233. With 3 answers,
        // positions 1 to 3 are answers and 4 is the footer. With no list the only row is position
        // 0, which is the header.
        return position == 0 ? HEADER_TYPE : (position == getItemCount() - 1 ? -233 : COMMON_TYPE);
    }

    @Override
    public int getItemCount() {
        // Without answers only one row is counted. With 3 answers the count is 5, header and
        // footer included.
        return mData != null ? mData.size() + 2 : 1;
    }

    /**
     * Does nothing before the footer holder exists.
     */
    public void loadFinish(boolean isAllPage) {
        if (footerViewHolder != null) {
            footerViewHolder.loadFinish(isAllPage);
        }
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.mOnLikeClickListener = onLikeClickListener;
    }
}
