/*
 * Binds one answer row: the answerer's avatar and name, or a default avatar and anonymous label
 * when there is no answerer, the like count with an icon chosen by the voted state, the time, the
 * content and an optional linked course. The course box opens a media detail page chosen by the
 * course URL. The right action view reports a like toggle to the adapter's listener with the row's
 * answer index. Holders are reused, so each bind sets every shown field and replaces both click
 * listeners.
 */
package com.minenix.book.module.question.detail;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionUserVo;
import com.minenix.book.entity.VideoCourseVo;

public class QuestionDetailAnswerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_answer_avatar)
    ImageView mIvAnswerAvatar;
    @BindView(R.id.tv_answer_like_num)
    TextView mTvAnswerLikeNum;
    @BindView(R.id.tv_answer_name)
    TextView mTvAnswerName;
    @BindView(R.id.tv_answer_time)
    TextView mTvAnswerTime;
    @BindView(R.id.tv_answer_content)
    TextView mTvAnswerContent;
    @BindView(R.id.view_right_action)
    View mRightActionView;
    @BindView(R.id.relative_question_course)
    RelativeLayout mQuestionCourse;
    @BindView(R.id.tv_question_course)
    TextView mTvCourseName;


    private Drawable mLikeDrawable;//未点赞图标
    private Drawable mLikePressedDrawable;//点赞图标

    public QuestionDetailAnswerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Resources resources = itemView.getContext().getResources();
        // Both icons are loaded once per holder and swapped at bind time by the voted flag.
        mLikeDrawable = resources.getDrawable(R.mipmap.ic_media_comment_like);
        mLikePressedDrawable = resources.getDrawable(R.mipmap.ic_vote_pressed);

    }

    public void bindData(final int position, final QuestionAnswerVo data, final QuestionDetailAdapter.OnLikeClickListener onLikeClickListener) {

        QuestionUserVo answerer = data.getAnswerer();
        // Multi-line is set on each bind so the full answer content can show.
        mTvAnswerContent.setSingleLine(false);
        if (answerer != null) {
            Glide.with(itemView.getContext())
                    .load(answerer.getAvatar())
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .into(mIvAnswerAvatar);
            mTvAnswerName.setText(answerer.getNickName());
        } else {
            // Clearing the pending load first keeps a recycled row from later receiving the
            // previous answerer's avatar.
            Glide.clear(mIvAnswerAvatar);
            mIvAnswerAvatar.setImageResource(R.mipmap.ic_default_avatar);
            mTvAnswerName.setText(itemView.getContext().getString(R.string.anonymous_user));
        }
        // Captured at bind time, so a click reports the state as last bound, not any change made
        // since.
        final boolean voted = data.isVoted();
        mTvAnswerLikeNum.setCompoundDrawablesWithIntrinsicBounds(voted ? mLikePressedDrawable : mLikeDrawable, null, null, null);
        mTvAnswerLikeNum.setText(String.valueOf(data.getVotes()));
        mTvAnswerTime.setText(data.getCreatedAt());
        mTvAnswerContent.setText(data.getContent());
        final VideoCourseVo video = data.getVideo();
        if (video != null) {
            mQuestionCourse.setVisibility(View.VISIBLE);
            mTvCourseName.setText(video.getTitle());
        } else {
            mQuestionCourse.setVisibility(View.GONE);
        }

        // Replaced on every bind so the listener refers to this row's video.
        mQuestionCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String urlStr = video.getUrl() == null ? "" : video.getUrl();
                // A URL containing "books" opens MediaDetailActivity with page type 1. Any other
                // URL, including a missing one treated as empty, opens MediaCourseDetailActivity
                // with page type 0, and both receive the video id as a string.
                if (urlStr.contains("books")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                    bundle.putString("MEDIA_DETAIL_ID", String.valueOf(video.getId()));
                    ARouter.getInstance().build("/sayxs/MediaDetailActivity")
                            .with(bundle)
                            .navigation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", String.valueOf(video.getId()));
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                    ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity")
                            .with(bundle)
                            .navigation();
                }
            }
        });


        mRightActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onLikeClickListener != null) {
                    // Answer rows always pass true as the last argument, and position is the
                    // answer index without the header offset.
                    onLikeClickListener.onLikeClick(position, data.getId(), voted, true);
                }
            }
        });

    }


}
