/*
 * Lays out a detail screen as one header row showing a message, then its comments, then a footer
 * row. updateHeads sets the message and refreshes only row 0, while updateList swaps in a new
 * comment list and refreshes everything. loadFinish records the footer's load state and applies it
 * to the footer holder now or when that holder is inflated.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.message.view.viewHolder.ImageDetailViewHoler;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailAdapter extends BaseRecyclerAdapter {
    public static final int HEADER_TYPE = 0;
    public static final int BODY_TYPE = 1;

    /**
     * updateList stores the caller's list itself rather than a copy, and it may be null, which
     * getItemCount handles.
     */
    private List<MessageListVo.DataBean.CommentBean> mDatas = new ArrayList<>();
    private boolean loadState = true;
    private CommonFooterViewHolder commonFooterViewHolder;
    private MessageListVo.DataBean dataBean;
    private Context mContext;
    public OnClickLongListener onLongClickListener;

    public ImageDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnClickLongListener(OnClickLongListener onClickLongListener) {
        this.onLongClickListener = onClickLongListener;
    }

    public void loadFinish(boolean loadFinishState) {
        this.loadState = loadFinishState;
        if (commonFooterViewHolder != null) {
            commonFooterViewHolder.loadFinish(loadFinishState);
        }
    }

    public void updateHeads(MessageListVo.DataBean dataBean) {
        this.dataBean = dataBean;
        // Row 0 is always the header, so only that row needs rebinding.
        notifyItemChanged(0);
    }

    public void updateList(List<MessageListVo.DataBean.CommentBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == HEADER_TYPE) {
            // The long-click listener is read when the header is created, so set it before the
            // list is first laid out.
            ImageDetailViewHoler headerTypeViewHolder = new ImageDetailViewHoler(getLayoutInflater().inflate(R.layout.item_message_image, parent, false), mContext);
            viewHolder = headerTypeViewHolder;
            headerTypeViewHolder.setOnClickLongListener(onLongClickListener);
        } else if (viewType == BODY_TYPE) {
            viewHolder = new CommentDetailViewHolder(getLayoutInflater().inflate(R.layout.item_message_comment, parent, false), mContext);
        } else {
            commonFooterViewHolder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
            commonFooterViewHolder.loadFinish(loadState);
            viewHolder = commonFooterViewHolder;
        }
        return viewHolder;
    }

    /**
     * Body rows are offset by the header: position p binds mDatas.get(p - 1).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentDetailViewHolder) {
            ((CommentDetailViewHolder) holder).onBindData(mDatas.get(position - 1));
        } else if (holder instanceof ImageDetailViewHoler) {
            ((ImageDetailViewHoler) holder).onBindData(dataBean, position);
        }
    }

    /**
     * With three comments getItemCount is 5: row 0 is the header, rows 1 to 3 are comments 0 to 2,
     * and row 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        } else if (position == getItemCount() - 1) {
            // footer
            return -233;
        } else {
            return BODY_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer; a null or empty list still shows both.
        return mDatas == null ? 2 : mDatas.size() + 2;
    }


}
