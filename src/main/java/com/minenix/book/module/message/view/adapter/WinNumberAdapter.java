/*
 * Shows a list of strings, one row each, with a single row type inflated from item_win_number.
 * updateData swaps in a new list and notifyItemAllRemoved empties the current one.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.module.message.view.viewHolder.ItemWinNumberViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖号码列表
 */

public class WinNumberAdapter extends BaseRecyclerAdapter {
    /**
     * Starts empty and becomes whatever updateData receives, which may be null.
     */
    List<String> objects = new ArrayList<>();

    public WinNumberAdapter(Context context) {
        super(context);
    }

    public void updateData(List<String> objects) {
        // Keeps the caller's list itself, so a later notifyItemAllRemoved empties that same list
        // object.
        this.objects = objects;
        notifyDataSetChanged();
    }

    public void notifyItemAllRemoved() {
        if (objects != null) {
            // Clears the list in place rather than replacing it. A null list is skipped, and in
            // that case no refresh happens.
            objects.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemWinNumberViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_win_number, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemWinNumberViewHolder){
            ((ItemWinNumberViewHolder) holder).bindData(objects.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return objects == null ? 0 : objects.size();
    }
}
