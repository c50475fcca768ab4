/*
 * Keeps the list it is given by reference and binds each ActivityVo to a MyActivityViewHolder; the
 * item count and the binding read that same list.
 */
package com.minenix.book.module.activity.mine.view;

import android.content.Context;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.ActivityVo;

import java.util.List;

/**
 * 我参加的活动：每行一个 MyActivityViewHolder
 */
public class MyActivityAdapter extends BaseRecyclerAdapter<MyActivityViewHolder> {

    private List<ActivityVo> mData;

    public MyActivityAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the reference rather than a copy, so later changes the caller makes to the list show
     * up on the next bind.
     */
    public void notifyDataSetChanged(List<ActivityVo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void notifyItemAllRemoved() {
        if (mData != null) {
            // Clears the caller's list in place, since mData is that same object; nothing happens
            // if no list was ever set.
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public MyActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyActivityViewHolder(getLayoutInflater().inflate(R.layout.item_my_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(MyActivityViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
