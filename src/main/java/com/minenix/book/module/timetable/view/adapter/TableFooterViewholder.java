/*
 * Footer row for the ranking list: one text shows loading or end-of-list, the other shows update
 * tips. It starts in the loading state; loadFinish(true) switches it to the end text, and onBind
 * replaces the tips.
 */
package com.minenix.book.module.timetable.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

public class TableFooterViewholder extends RecyclerView.ViewHolder {

    private TextView tv_footer_text;
    private TextView tv_update_tips;

    public TableFooterViewholder(View itemView) {
        super(itemView);
        tv_footer_text = (TextView) itemView.findViewById(R.id.tv_footer_text);
        tv_update_tips = (TextView) itemView.findViewById(R.id.tv_update_tips);
        // A new footer shows the loading text until loadFinish is called.
        loadFinish(false);
    }

    void onBind(String tips) {

        tv_update_tips.setText(tips);

    }

    public void loadFinish(boolean endFlag) {
        if (endFlag) {
            tv_footer_text.setText(itemView.getContext().getString(R.string.already_bottom));
        } else {
            tv_footer_text.setText(itemView.getContext().getString(R.string.load_ing));
        }

    }
}
