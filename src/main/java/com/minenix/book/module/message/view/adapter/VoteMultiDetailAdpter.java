/*
 * Feeds a RecyclerView that shows one vote message, then its comments, then a load-more footer.
 * Row 0 is the header bound from dataBean, rows 1 to n are comments read from mDatas at position
 * minus one, and the last row is the footer. updateHeads refreshes only row 0 and updateList
 * replaces the comments and redraws every row. loadFinish records the footer state so that a
 * footer created later starts in that state.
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
import com.minenix.book.module.message.view.viewHolder.VoteMultiViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VoteMultiDetailAdpter extends BaseRecyclerAdapter {
    private List<MessageListVo.DataBean.CommentBean> mDatas = new ArrayList<>();
    private MessageListVo.DataBean dataBean;
    private Context mContext;
    public static final int HEADER_TYPE = 0;
    public static final int BODY_TYPE = 1;
    /**
     * Most recently created footer holder. loadFinish updates it directly when it exists.
     */
    private CommonFooterViewHolder commonFooterViewHolder;
    /**
     * Footer state kept for a footer created after loadFinish was called; it starts as true.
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

    public VoteMultiDetailAdpter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 更新评论列表
     */
    public void updateList(List<MessageListVo.DataBean.CommentBean> mDatas) {
        // Stores the caller's list itself, not a copy. A null list is allowed and leaves only the
        // header and footer rows.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void updateHeads(MessageListVo.DataBean dataBean) {
        this.dataBean = dataBean;
        // Only the header row is rebound; the comment rows keep their current content.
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
            // The three listeners are read from the fields when the header holder is created. A
            // setter called after that does not reach a header that already exists.
            holder = new VoteMultiViewHolder(getLayoutInflater().inflate(R.layout.item_message_vote, parent, false), mContext);
            ((VoteMultiViewHolder) holder).setOnVoteListenner(onVoteListenner);
            ((VoteMultiViewHolder) holder).setOnCompatClickListener(onCompatClickListener);
            ((VoteMultiViewHolder) holder).setOnClickLongListener(onLongClickListener);
        } else if (viewType == BODY_TYPE) {
            holder = new CommentDetailViewHolder(getLayoutInflater().inflate(R.layout.item_message_comment, parent, false), mContext);
        } else {
            // Any type other than header or body ends up here, which covers the value that
            // getItemViewType returns for the last row.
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
            // Comments start at row 1, so row p shows index p-1. With 3 comments, rows 1, 2 and 3
            // show indices 0, 1 and 2.
            commentDetailViewHolder.onBindData(mDatas.get(position - 1));
        } else if (holder instanceof VoteMultiViewHolder) {
            VoteMultiViewHolder imageDetailViewHoler = (VoteMultiViewHolder) holder;
            imageDetailViewHoler.onBindData(dataBean, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header test runs first. With a null or empty list the count is 2, so row 0 is the
        // header and row 1 matches count-1 and becomes the footer.
        return position == 0 ? HEADER_TYPE : position == getItemCount() - 1 ? -233 : BODY_TYPE;
    }

    @Override
    public int getItemCount() {

        // Adds two rows, one for the header and one for the footer. For example, 3 comments give 5
        // rows and a null list gives 2.
        return mDatas == null ? 2 : mDatas.size() + 2;
    }
}
