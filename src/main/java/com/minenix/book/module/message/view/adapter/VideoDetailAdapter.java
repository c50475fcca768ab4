/*
 * Feeds a RecyclerView with a video message header, its comment rows and a loading footer.
 * Position 0 is the header, the last position is the footer, and each position between maps to
 * comment index position − 1. For three comments the count is 5, and positions 1 to 3 read mDatas
 * 0 to 2. updateHeads and updateList set the data and trigger a refresh, while loadFinish passes
 * the end flag to the footer.
 */
package com.minenix.book.module.message.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.message.view.viewHolder.VideoDetailViewholder;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailAdapter extends BaseRecyclerAdapter {
    private List<MessageListVo.DataBean.CommentBean> mDatas = new ArrayList<>();
    public static final int HEADER_TYPE = 0;
    public static final int BODY_TYPE = 1;
    /**
     * Stored so that a footer created after loadFinish still starts in the right state.
     */
    private boolean loadState = true;
    /**
     * Kept so loadFinish can update a footer that already exists; it stays null until the first
     * footer is created.
     */
    private CommonFooterViewHolder commonFooterViewHolder;
    private MessageListVo.DataBean dataBean;
    private Activity mActivity;
    private Context mContext;

    /**
     * Must be called before the header holder is created, since the listener is passed only inside
     * onCreateViewHolder.
     */
    public void setOnClickLongListener(OnClickLongListener onClickLongListener) {
        this.onLongClickListener = onClickLongListener;
    }

    public OnClickLongListener onLongClickListener;

    public VideoDetailAdapter(Context context,Activity activity) {
        super(context);
        mActivity=activity;
        mContext=context;
    }

    public void updateList(List<MessageListVo.DataBean.CommentBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void updateHeads(MessageListVo.DataBean data) {
        dataBean = data;
        // HEADER_TYPE equals 0, which is also the header's position, so only the header row is
        // refreshed.
        notifyItemChanged(HEADER_TYPE);
    }

    public void loadFinish(boolean endFlag) {
        loadState = endFlag;
        if (commonFooterViewHolder != null) {
            commonFooterViewHolder.loadFinish(endFlag);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == HEADER_TYPE) {
            VideoDetailViewholder viewholder = new VideoDetailViewholder(getLayoutInflater().inflate(R.layout.item_message_video, parent, false), mActivity);
            holder = viewholder;
            viewholder.setOnLongClickListener(onLongClickListener);
        } else if (viewType == BODY_TYPE) {

            CommentDetailViewHolder commentDetailViewHolder = new CommentDetailViewHolder(getLayoutInflater().inflate(R.layout.item_message_comment, parent, false),mContext);
            holder = commentDetailViewHolder;
        } else {
            // Any view type other than 0 or 1, including the -233 from getItemViewType, creates a
            // footer.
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
            // The header takes position 0, so comment rows read the list shifted back by one.
            commentDetailViewHolder.onBindData(mDatas.get(position - 1));
        } else if (holder instanceof VideoDetailViewholder) {
            VideoDetailViewholder imageDetailViewHoler = (VideoDetailViewholder) holder;
            imageDetailViewHoler.bindData(dataBean, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 gives the header, the last index gives -233 for the footer, and anything else gives
        // the comment body type 1.
        return position == HEADER_TYPE ? HEADER_TYPE : (position == getItemCount() - 1) ? -233 : 1;

    }

    @Override
    public int getItemCount() {
        // With a null list, the count stays 2, so only the header and footer are shown.
        return mDatas == null ? 2 : mDatas.size() + 2;
    }

}
