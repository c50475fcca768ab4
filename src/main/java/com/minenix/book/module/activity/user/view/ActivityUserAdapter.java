/*
 * Binds a list of ActivityUserVo to ActivityUserViewHolder rows inflated from item_activity_user;
 * the list is kept by reference and swapped as a whole by updateData.
 */
package com.minenix.book.module.activity.user.view;

import android.content.Context;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.ActivityUserVo;

import java.util.List;

/**
 * 活动已报名用户：每行一个 ActivityUserViewHolder
 */
public class ActivityUserAdapter extends BaseRecyclerAdapter<ActivityUserViewHolder> {

    private List<ActivityUserVo> mData;

    public ActivityUserAdapter(Context context) {
        super(context);
    }

    /**
     * Passing null empties the list on screen, because getItemCount treats null as zero.
     */
    public void updateData(List<ActivityUserVo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ActivityUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityUserViewHolder(getLayoutInflater().inflate(R.layout.item_activity_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityUserViewHolder holder, int position) {
        // Only positions below getItemCount are bound, so mData is non-null whenever this runs.
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
