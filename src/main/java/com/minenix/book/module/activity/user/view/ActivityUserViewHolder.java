/*
 * Row holder for one participant: Glide loads the avatar URL into a circular bordered image, and
 * the nickname fills the text view.
 */
package com.minenix.book.module.activity.user.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.ActivityUserVo;
import com.minenix.book.widget.glide.CircleBorderTransform;

public class ActivityUserViewHolder extends RecyclerView.ViewHolder {
    private ImageView mIvUserCover;
    private TextView mTvUserName;

    public ActivityUserViewHolder(View view) {
        super(view);
        mIvUserCover = (ImageView) view
                .findViewById(R.id.iv_activity_user_avatar);
        mTvUserName = (TextView) view.findViewById(R.id.tv_activity_user_name);
    }

    public void bindData(final ActivityUserVo activityUserVo) {
        // Glide is tied to the row's context, and loading into the same ImageView on a rebind
        // replaces any earlier request for that view.
        Glide.with(itemView.getContext()).load(activityUserVo.getAvatar())
                .bitmapTransform(new CircleBorderTransform(itemView.getContext()))
                .into(mIvUserCover);
        mTvUserName.setText(activityUserVo.getNickName());
    }
}
