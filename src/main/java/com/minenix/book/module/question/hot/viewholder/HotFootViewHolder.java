/*
 * Footer holder whose single text view switches between the end-of-list text and the loading text.
 */
package com.minenix.book.module.question.hot.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;

public class HotFootViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvFooter;

    public HotFootViewHolder(View itemView) {
        super(itemView);
        mTvFooter = (TextView)itemView.findViewById(R.id.tv_footer_text);
        // Starts in the end-of-list state until loadFinish(false) is called.
        loadFinish(true);
    }

   /**
    * true shows the end-of-list string, false shows the loading string.
    */
   public void loadFinish(boolean endFlag){
       if(endFlag){
           mTvFooter.setText(itemView.getContext().getString(R.string.already_bottom));
       }else{
           mTvFooter.setText(itemView.getContext().getString(R.string.load_ing));
       }
   }
}
