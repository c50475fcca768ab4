/*
 * Lists NotificationVo entries through NotificationViewHolder and passes a shared action flag
 * (default or delete) to each bind. Unlike the message adapters, it keeps the list it is given
 * instead of copying it.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.NotificationVo;
import com.minenix.book.module.message.view.viewHolder.NotificationViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseRecyclerAdapter {

    private List<NotificationVo> mData = new ArrayList<>();

    public static final int DEFAULT_FLAG = 0;
    public static final int DELETE_FLAG = 1;

    /**
     * Read on every bind; change it through notifyDataSetChanged(int) so rows are redrawn with the
     * new value.
     */
    private int mActionFlag = DEFAULT_FLAG;
    
    public NotificationAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(int flag) {
        mActionFlag = flag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_notification_viewholder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            ((NotificationViewHolder) holder).bindData(mData.get(position), mActionFlag);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list itself, so notifyItemAllRemoved later clears that same list object.
     * If null is passed, getItemCount will fail on the next layout.
     */
    public void updateData(List<NotificationVo> notificationList) {
        mData = notificationList;
        notifyDataSetChanged();
    }

    public void notifyItemAllRemoved() {
        // The check matters here because updateData can store null. Because the list is shared,
        // clearing also empties the caller's list.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }


}
