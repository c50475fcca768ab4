/*
 * Footer row for a RecyclerView that starts with the loading text; loadFinish(true) switches it to
 * the bottom-of-list text and loadFinish(false) switches it back.
 */
package com.minenix.book.module.media.book.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

public class LoadingFooterViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvFooter;

    public LoadingFooterViewHolder(View itemView) {
        super(itemView);
        mTvFooter = itemView.findViewById(R.id.tv_footer_text);
        loadFinish(false);
    }


    /**
     * Passing true sets the already_bottom string and false sets load_ing; the string is read
     * through itemView's context, so it follows that view's resources.
     */
    public void loadFinish(boolean endFlag){
        if(endFlag){
            mTvFooter.setText(itemView.getContext().getString(R.string.already_bottom));
        }else{
            mTvFooter.setText(itemView.getContext().getString(R.string.load_ing));
        }
    }


}
