/*
 * Feeds a RecyclerView with MessageVo items and picks one of two row layouts from each item's
 * customer type. It passes one adapter-wide action flag to every row so that rows can show or hide
 * their delete checkbox. updateData swaps the whole list, notifyDataSetChanged(int) changes the
 * flag, and notifyItemAllRemoved empties the current list, and each of them ends in a full redraw.
 */
package com.minenix.book.module.message.view.newmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MessageVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的消息列表
 */

public class MessageNewAdapter extends BaseRecyclerAdapter<MessageNewViewHolder> {

    //默认状态
    public static final int DEFAULT_FLAG = 0;
    //删除状态
    public static final int DELETE_FLAG = 1;

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; updateData then stores the
     * caller's list reference here instead of copying it.
     */
    private List<MessageVo> mMessageVoList = new ArrayList<>();
    private Context mContext;

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder; only the
     * fact that they differ matters.
     */
    private static final int MESSAGE_TYPE = 20;
    private static final int NOTIFICATION_TYPE = 10;

    private int mActionFlag = DEFAULT_FLAG;

    public MessageNewAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void updateData(List<MessageVo> list) {
        if (list != null) {
            // A null list is ignored, so the previous rows stay on screen.
            mMessageVoList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * 更新显示数据
     *
     * @param actionFlag 行为是 删除 还是 默认
     */
    public void notifyDataSetChanged(int actionFlag) {
        this.mActionFlag = actionFlag;
        notifyDataSetChanged();
    }

    @Override
    public MessageNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than MESSAGE_TYPE gets the notification layout.
        if (viewType == MESSAGE_TYPE) {
            return new MessageNewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_integration_item_new, parent, false));
        } else {
            return new MessageNewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notification_integration_item_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MessageNewViewHolder holder, int position) {
        holder.bindData(mMessageVoList.get(position), mActionFlag);
    }

    @Override
    public int getItemCount() {
        return mMessageVoList.size();
    }

    /**
     * Any customer type other than 0, not only 1, maps to NOTIFICATION_TYPE.
     */
    @Override
    public int getItemViewType(int position) {

        /**
         * mMessageVoList.get(position).getCustomerType()
         *  0 消息
         *  1 通知
         */
        return mMessageVoList.get(position).getCustomerType() == 0 ? MESSAGE_TYPE : NOTIFICATION_TYPE;
    }

    /**
     * 删除所有条目刷新数据
     */
    public void notifyItemAllRemoved() {
        if (mMessageVoList != null) {
            // Clears in place, and because updateData keeps the caller's reference, the list the
            // caller passed in is emptied too.
            mMessageVoList.clear();
            notifyDataSetChanged();
        }
    }
}
