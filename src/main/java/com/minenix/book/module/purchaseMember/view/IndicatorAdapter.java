/*
 * Renders a row of page-indicator dots from a list of booleans, one dot per entry, with true
 * marking the current page. Each bind resizes the dot's image and loads the matching bundled
 * drawable through Glide.
 */
package com.minenix.book.module.purchaseMember.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndicatorAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private List<Boolean> mList = new ArrayList<>();
    private Context  mContext;

    public IndicatorAdapter(Context context, List<Boolean> list) {
        super(context);
        mContext=context;
        // The caller's list object itself is kept, so changing it and notifying the adapter
        // redraws the dots.
        mList=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndicatorViewHolder(getLayoutInflater().inflate(R.layout.item_single_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndicatorViewHolder indicatorViewHolder = (IndicatorViewHolder) holder;
        indicatorViewHolder.onBind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class IndicatorViewHolder extends RecyclerView.ViewHolder {
        ImageView in_image;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            in_image = itemView.findViewById(R.id.in_image);


        }

        /**
         * Both sizes are set on every bind because holders are recycled. The selected dot is 24 by
         * 10 pixels and the others are 10 by 10, so a reused holder never keeps an old width.
         */
        void onBind(boolean isTrue) {
            if (isTrue){
                ViewGroup.LayoutParams layoutParams=in_image.getLayoutParams();
                layoutParams.width=24;
                layoutParams.height=10;
                in_image.setLayoutParams(layoutParams);
            }else{
                ViewGroup.LayoutParams layoutParams=in_image.getLayoutParams();
                layoutParams.width=10;
                layoutParams.height=10;
                in_image.setLayoutParams(layoutParams);
            }


            Glide.with(mContext)
                    .load(isTrue ? R.mipmap.banner_true : R.mipmap.banner_false)
                    .into(in_image);
        }
    }

}
