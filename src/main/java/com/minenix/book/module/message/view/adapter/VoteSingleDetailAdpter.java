/*
 * Feeds a RecyclerView with one vote message in the item_message_vote2 layout at row 0, then its
 * comments, then a load-more footer in the last row. Comment rows read mDatas at position minus
 * one. updateHeads rebinds only the header, updateList swaps the list and redraws every row, and
 * loadFinish passes the end-of-load flag to the footer or stores it for a footer created later.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.impl.OnVoteListenner;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.message.view.viewHolder.VoteSingleDetailViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VoteSingleDetailAdpter extends BaseRecyclerAdapter {
    private List<MessageListVo.DataBean.CommentBean> mDatas = new ArrayList<>();
    private MessageListVo.DataBean dataBean;
    private Context mContext;
    public static final int HEADER_TYPE = 0;
    public static final int BODY_TYPE = 1;
    /**
     * Footer holder from the latest onCreateViewHolder call for the footer type; it stays null
     * until the footer is first created.
     */
    private CommonFooterViewHolder commonFooterViewHolder;
    /**
     * Last flag given to loadFinish. A newly created footer receives it, so a footer inflated
     * after loading ended still shows that state.
     */
    private boolean loadState = true;

    public OnCompatParamsClickListener onCompatClickListener;
    public OnVoteListenner onVoteListenner;
    public OnClickLongListener onLongClickListener;

    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    public void setOnVoteListenner(OnVoteListenner onVoteListenner) {
        this.onVoteListenner = onVoteListenner;
    }

    public void setOnClickLongListener(OnClickLongListener onClickLongListener) {
        this.onLongClickListener = onClickLongListener;
    }

    public VoteSingleDetailAdpter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 更新评论列表
     */
    public void updateList(List<MessageListVo.DataBean.CommentBean> mDatas) {
        // Keeps the caller's list reference. Passing null is allowed and reduces the rows to
        // header and footer.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void updateHeads(MessageListVo.DataBean dataBean) {
        this.dataBean = dataBean;
        // Only row 0 is redrawn, so the comments stay as they are.
        notifyItemChanged(0);
    }

    public void loadFinish(boolean endFlag) {
        this.loadState = endFlag;
        if (commonFooterViewHolder != null) {
            commonFooterViewHolder.loadFinish(endFlag);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == HEADER_TYPE) {
            // Listeners are copied into the header holder when it is created. They must be set
            // before the RecyclerView first lays out this row, or the header keeps the older
            // values.
            holder = new VoteSingleDetailViewHolder(getLayoutInflater().inflate(R.layout.item_message_vote2, parent, false), mContext);
            ((VoteSingleDetailViewHolder) holder).setOnVoteListenner(onVoteListenner);
            ((VoteSingleDetailViewHolder) holder).setOnCompatClickListener(onCompatClickListener);
            ((VoteSingleDetailViewHolder) holder).setOnClickLongListener(onLongClickListener);
        } else if (viewType == BODY_TYPE) {
            holder = new CommentDetailViewHolder(getLayoutInflater().inflate(R.layout.item_message_comment, parent, false), mContext);
        } else {
            // Reached for the type that getItemViewType gives the last row. The new holder is
            // remembered and first receives the stored load state.
            commonFooterViewHolder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
            commonFooterViewHolder.loadFinish(loadState);
            holder = commonFooterViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentDetailViewHolder) {
            CommentDetailViewHolder commentDetailViewHolder = (CommentDetailViewHolder) holder;
            // Row p maps to comment p-1 because row 0 is the header. For example, with 2 comments,
            // row 2 reads index 1.
            commentDetailViewHolder.onBindData(mDatas.get(position - 1));
        } else if (holder instanceof VoteSingleDetailViewHolder) {
            VoteSingleDetailViewHolder imageDetailViewHoler = (VoteSingleDetailViewHolder) holder;
            imageDetailViewHoler.onBindData(dataBean, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: row 0 is checked before the last row, so with an empty list (count 2) row
        // 0 is the header and row 1 is the footer.
        return position == 0 ? HEADER_TYPE : position == getItemCount() - 1 ? -233 : BODY_TYPE;
    }

    @Override
    public int getItemCount() {

        // Comment count plus a header row and a footer row: 4 comments give 6 rows, and null gives
        // 2.
        return mDatas == null ? 2 : mDatas.size() + 2;
    }
}
