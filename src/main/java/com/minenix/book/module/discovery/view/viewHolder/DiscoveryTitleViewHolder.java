/*
 * Holds the fixed title row of the discovery list; the adapter binds no data to it.
 */
package com.minenix.book.module.discovery.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DiscoveryTitleViewHolder extends RecyclerView.ViewHolder {

    public DiscoveryTitleViewHolder(View itemView) {
        super(itemView);
    }
}
