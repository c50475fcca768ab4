/*
 * Holds the footer row of a list and switches its single text between a loading-more message and
 * an already-at-bottom message.
 */
package com.minenix.book.module.offcourse.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

public class CommonWhiteFooterViewHolder extends RecyclerView.ViewHolder{
    private TextView mTvFooter;
    public CommonWhiteFooterViewHolder(View itemView) {
        super(itemView);
        mTvFooter = itemView.findViewById(R.id.tv_footer_text);
        //默认加载更多
        loadFinish(false);
    }

    /**
     * true shows the end-of-list string and false shows the loading string; the constructor passes
     * false, so a new footer starts in the loading state.
     */
    public void loadFinish(boolean endFlag) {
        if (endFlag) {
            //已经到底，加载完毕
            mTvFooter.setText(itemView.getContext().getString(R.string.already_bottom));
        } else {
            //没有完成，上拉加载更多
            mTvFooter.setText(itemView.getContext().getString(R.string.load_ing));
        }
    }

}
