/*
 * Footer row for a RecyclerView that starts with the bottom-of-list text; loadFinish(false)
 * switches it to the loading text and loadFinish(true) switches it back.
 */
package com.minenix.book.module.media.book.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

public class CommonFooterViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvFooter;

    public CommonFooterViewHolder(View itemView) {
        super(itemView);
        mTvFooter = itemView.findViewById(R.id.tv_footer_text);
        loadFinish(true);
    }


    /**
     * Passing true sets the already_bottom string and false sets the load_ing string; each call
     * replaces whatever text the footer showed before.
     */
    public void loadFinish(boolean endFlag){
        if(endFlag){
            mTvFooter.setText(itemView.getContext().getString(R.string.already_bottom));
        }else{
            mTvFooter.setText(itemView.getContext().getString(R.string.load_ing));
        }
    }


}
