/*
 * Holds the views of one comment row. The constructor looks up the avatar, name, date and content
 * views once. bindData then fills them from a TestsCommentVo each time the holder is bound,
 * without repeating the lookups.
 */
package com.minenix.book.module.tests.comment.list.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.TestsCommentVo;
import com.minenix.book.widget.glide.CircleBorderTransform;

public class TestsCommentListViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvCommentAvatar;
    private TextView mTvCommentName;
    private TextView mTvCommentDate;
    private TextView mTvCommentContent;

    public TestsCommentListViewHolder(View itemView) {
        super(itemView);
        mIvCommentAvatar = (ImageView) itemView.findViewById(R.id.iv_comment_avatar);
        mTvCommentName = (TextView) itemView.findViewById(R.id.tv_comment_name);
        mTvCommentDate = (TextView) itemView.findViewById(R.id.tv_comment_date);
        mTvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
    }

    public void bindData(TestsCommentVo data) {
        // The avatar URL is loaded by Glide, passed through CircleBorderTransform, and drawn into
        // the avatar view.
        Glide.with(itemView.getContext())
                .load(data.getAvatar())
                .bitmapTransform(new CircleBorderTransform(itemView.getContext()))
                .into(mIvCommentAvatar);
        mTvCommentName.setText(data.getNick_name());
        // created_at is not shown raw; it is the format argument of the tests_comment_date_format
        // string resource.
        mTvCommentDate.setText(itemView.getContext().getString(R.string.tests_comment_date_format, data.getCreated_at()));
        mTvCommentContent.setText(data.getComment());
    }
}
