/*
 * Holds a list footer that shows either an end-of-list message or a loading message; a new footer
 * starts on the end-of-list text.
 */
package com.minenix.book.module.cash.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenix.book.R;

public class GoldFootViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvFooter;
    private LinearLayout line_back;
    public GoldFootViewHolder(View itemView) {
        super(itemView);
        mTvFooter = (TextView) itemView.findViewById(R.id.tv_footer_text);
        line_back= (LinearLayout) itemView.findViewById(R.id.line_back);
        loadFinish(true);
    }

    /**
     * 加载完毕的提示
     */
    public void loadFinish(boolean endFlag) {
        // Every call makes line_back invisible, whichever message is chosen. With endFlag true the
        // footer shows R.string.already_bottom, and with false it shows R.string.load_ing.
        line_back.setVisibility(View.INVISIBLE);
        if (endFlag){
            mTvFooter.setText(itemView.getContext().getString(R.string.already_bottom));
        } else {
            mTvFooter.setText(itemView.getContext().getString(R.string.load_ing));
        }
    }
}
