/*
 * Holds a list footer row whose text says either that more records are loading or that the end of
 * the list has been reached.
 */
package com.minenix.book.module.luckdraw.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvFooter;

    public RecordViewHolder(View itemView) {
        super(itemView);
        mTvFooter = (TextView) itemView.findViewById(R.id.tv_footer_text_record);
        // A new footer starts in the end state until loadFinish(false) is called on it.
        loadFinish(true);
    }

    public void loadFinish(boolean endFlag) {
        // true shows the already_bottom string; false shows the load_ing string.
        if (endFlag) {
            mTvFooter.setText(itemView.getContext().getString(R.string.already_bottom));
        } else {
            mTvFooter.setText(itemView.getContext().getString(R.string.load_ing));
        }
    }
}
