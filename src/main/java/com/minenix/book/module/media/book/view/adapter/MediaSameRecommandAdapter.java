/*
 * Shows a list of BooksVo items as recommendation rows, with one row per item. Each row is bound
 * with the same context and media type given to the constructor. updateData swaps in a new list
 * and refreshes every row.
 */
package com.minenix.book.module.media.book.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.module.media.book.view.viewHolder.MediaSameRecommandViewHolder;

import java.util.List;

public class MediaSameRecommandAdapter extends RecyclerView.Adapter<MediaSameRecommandViewHolder> {

    /**
     * Stores the caller's list reference as given, and it may be null.
     */
    private List<BooksVo> mMediaRecommandList;
    private Context mContext;
    private int mMediaType;

    public MediaSameRecommandAdapter(Context context, List<BooksVo> mediaRecommandList, int mediaType){
        mContext = context;
        mMediaRecommandList = mediaRecommandList;
        mMediaType = mediaType;
    }

    /**
     * The reference is replaced and every row is rebound; passing null shows no rows.
     */
    public void updateData(List<BooksVo> mediaRecommandList) {
        mMediaRecommandList = mediaRecommandList;
        notifyDataSetChanged();
    }

    @Override
    public MediaSameRecommandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_media_same_recommand, parent, false);
        return new MediaSameRecommandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MediaSameRecommandViewHolder holder, int position) {
        // Every row gets the same mMediaType and only its own BooksVo.
        holder.bindData(mContext, mMediaRecommandList.get(position), mMediaType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mMediaRecommandList == null ? 0 : mMediaRecommandList.size();
    }

}
