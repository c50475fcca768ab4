/*
 * Shows one string in the row's single text view, and each bindData call replaces whatever the
 * previous binding set.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

public class ItemWinNumberViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public ItemWinNumberViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv_win_number);
    }

    public void bindData(String object) {

        textView.setText(object);



    }
}
