/*
 * Footer row with one text view that switches between a bottom-reached message and a loading
 * message.
 */
package com.minenix.book.module.readmeeting.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

/**
 * 一次加载全部的列表用的底部：建好时已是“到底了”，loadFinish(false) 才显示加载中
 */
public class LoadingFooterViewHolder2 extends RecyclerView.ViewHolder {

    private TextView mTvFooter;

    public LoadingFooterViewHolder2(View itemView) {
        super(itemView);
        mTvFooter = itemView.findViewById(R.id.tv_footer_text);
        // Set in the constructor so a freshly created footer never shows blank text.
        loadFinish(true);
    }

    public void loadFinish(boolean endFlag) {
        if (endFlag) {
            mTvFooter.setText(itemView.getContext().getString(R.string.already_bottom));
        } else {
            mTvFooter.setText(itemView.getContext().getString(R.string.load_ing));
        }
    }
}
