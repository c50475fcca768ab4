/*
 * Recycler row holder for one media comment. ButterKnife binds the views in the constructor, and
 * bindData fills them from a CommentVo. The comment time view is always hidden, and the like icon
 * depends on the voted flag. Taps on the like count go to an optional listener, with the adapter
 * position shifted down by one.
 */
package com.minenix.book.module.media.course.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.impl.OnCompatClickListener;

public class MediaCommentViewHolder2 extends RecyclerView.ViewHolder {
    @BindView(R.id.civ_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserName;
    @BindView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @BindView(R.id.tv_ding_num)
    TextView mTvDingNum;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    /**
     * Optional; while it is unset, taps on the like count do nothing.
     */
    private OnCompatClickListener mOnDingClickListener;

    public MediaCommentViewHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(CommentVo data) {
        // Glide shows the default avatar both while the image loads and when the load fails.
        Glide.with(itemView.getContext()).load(data.getAvatar()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(mIvAvatar);
        // A null or empty nickname falls back to the anonymous string.
        if (TextUtils.isEmpty(data.getNickName())) {
            mTvUserName.setText(itemView.getContext().getString(R.string.anonymous));
        } else {
            mTvUserName.setText(data.getNickName());
        }
        mTvCommentTime.setVisibility(View.GONE);
        mTvCommentContent.setText(data.getContent());
        // The vote total is shown as plain digits, for example 12 becomes "12".
        mTvDingNum.setText(String.valueOf(data.getTotalVotes()));
        // A voted value of 0 shows the unliked icon, and any other value shows the liked one,
        // placed to the left of the count.
        if (data.getVoted() == 0) {
            mTvDingNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_media_comment_like, 0, 0, 0);
        } else {
            mTvDingNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_media_comment_liked, 0, 0, 0);
        }
    }

    public void setOnDingClickListener(OnCompatClickListener onDingClickListener) {
        mOnDingClickListener = onDingClickListener;
    }

    @OnClick(R.id.tv_ding_num)
    public void onDingClicked(View view) {
        if (mOnDingClickListener != null) {
            // The reported index is one less than the adapter position, so adapter position 3
            // arrives as 2. A holder with no position gives getAdapterPosition() of -1, which
            // arrives as -2.
            mOnDingClickListener.onClick(view, getAdapterPosition() - 1);
        }
    }
}
