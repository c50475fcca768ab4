/*
 * Adapter for a message list that keeps its own copy of MessageVo items and binds each one through
 * MessageIntegrationViewHolder. An action flag (default or delete) is passed to every holder on
 * bind. Changing the flag with notifyDataSetChanged(int) rebinds all rows in the new mode.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.module.message.view.viewHolder.MessageIntegrationViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表的Adapter
 */
public class MessageIntegrationAdapter extends BaseRecyclerAdapter<MessageIntegrationViewHolder> {

    /**
     * Passed unchanged to bindData; the holder decides what each mode shows.
     */
    public static final int DEFAULT_FLAG = 0;
    public static final int DELETE_FLAG = 1;

    private Context mContext;
    private List<MessageVo> mMessageVoList = new ArrayList<MessageVo>();
    private int mActionFlag = DEFAULT_FLAG;

    public MessageIntegrationAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * A null list is ignored and keeps the current rows. Otherwise the items are copied into the
     * adapter's own list, so later changes to the caller's list do not affect it.
     */
    public void updateData(List<MessageVo> messageVoList) {
        if (messageVoList != null) {
            mMessageVoList.clear();
            mMessageVoList.addAll(messageVoList);
            notifyDataSetChanged();
        }
    }

    /**
     * Every visible row is rebound, so all holders switch mode together.
     */
    public void notifyDataSetChanged(int flag) {
        mActionFlag = flag;
        notifyDataSetChanged();
    }


    @Override
    public MessageIntegrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageIntegrationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_integration_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageIntegrationViewHolder holder, int position) {
        holder.bindData(mMessageVoList.get(position), mActionFlag);
    }

    @Override
    public int getItemCount() {
        return mMessageVoList.size();
    }

    /**
     * The list field is created at construction and never reassigned, so the null check always
     * passes; the rows are emptied and redrawn.
     */
    public void notifyItemAllRemoved() {
        if (mMessageVoList != null) {
            mMessageVoList.clear();
            notifyDataSetChanged();
        }
    }
}
