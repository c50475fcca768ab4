/*
 * Fills one row of a question list: the constructor binds the row's views through ButterKnife and
 * loads two drawables, then bindData writes a QuestionItemVo into those views each time the row is
 * bound. Avatar, name, tags, status or view count, time, content and answer count are all set on
 * every bind, so a recycled row keeps no values from the item it showed before. Clicks go to the
 * listener given through setOnItemClickListener; if none has been set, a click does nothing.
 */
package com.minenix.book.module.question.hot;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionUserVo;
import com.minenix.book.entity.QuestionsTagVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnPriseClickListenner;

import java.util.List;

/**
 * ================================================
 * 热门问题viewholder
 * ================================================
 */

public class HotQuestionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_asker_avatar)
    ImageView mIvAskerAvatar;
    @BindView(R.id.tv_question_browser_num)
    TextView mTvQuestionBrowserNum;
    @BindView(R.id.tv_asker_name)
    TextView mTvAskerName;
    @BindView(R.id.tv_question_time)
    TextView mTvQuestionTime;
    @BindView(R.id.tv_question_tag)
    TextView mTvQuestionTag;
    @BindView(R.id.tv_question_content)
    TextView mTvQuestionContent;
    @BindView(R.id.container_answers)
    LinearLayout mAnswersContainer;
    @BindView(R.id.tv_total_comments_num)
    TextView mTvTotalCommentsNum;
    @BindView(R.id.tv_question_status)
    TextView mTvQuestionStatus;
    /**
     * Receives row clicks together with the adapter position; may stay null, in which case clicks
     * are dropped.
     */
    private OnCompatClickListener mOnItemClickListener;

    private LayoutInflater mLayoutInflater;
    private Drawable mLikeDrawable;
    private Drawable mLikePressedDrawable;
    private OnPriseClickListenner onPriseClickListenner;

    public void setOnItemClickListener(OnCompatClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnPriseClickListenner(OnPriseClickListenner onPriseClickListenner) {
        this.onPriseClickListenner = onPriseClickListenner;
    }

    public HotQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The inflater and both like icons come from the item view's context once here, so later
        // binds reuse them instead of reloading resources.
        mLayoutInflater = LayoutInflater.from(itemView.getContext());
        Resources resources = itemView.getContext().getResources();
        mLikeDrawable = resources.getDrawable(R.mipmap.ic_media_comment_like);
        mLikePressedDrawable = resources.getDrawable(R.mipmap.ic_vote_pressed);
    }


    /**
     * Overwrites every shown field from data; data must not be null, since its getters are called
     * without a check.
     */
    public void bindData(QuestionItemVo data) {
        //加载用户头像
        QuestionUserVo asker = data.getAsker();
        if (asker != null) {
            Glide.with(itemView.getContext())
                    .load(asker.getAvatar())
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar).into(mIvAskerAvatar);
            mTvAskerName.setText(asker.getNickName());
        } else {
            // Cancels any Glide load still aimed at this ImageView, so an avatar request started
            // for the row's previous item cannot land after the default image is set.
            Glide.clear(mIvAskerAvatar);
            mIvAskerAvatar.setImageResource(R.mipmap.ic_default_avatar);
            mTvAskerName.setText(itemView.getContext().getString(R.string.anonymous_user));
        }

        List<QuestionsTagVo> keyword = data.getTag();
        // A null list and an empty list both hide the tag view; otherwise the names are joined
        // with commas and no trailing comma, e.g. tags A, B, C give "A,B,C".
        if (keyword != null && !keyword.isEmpty()) {
            mTvQuestionTag.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < keyword.size(); i++) {
                if (keyword.size() - 1 == i) {
                    stringBuilder.append(keyword.get(i).getName());
                } else {
                    stringBuilder.append(keyword.get(i).getName() + ",");
                }
            }
            String string = stringBuilder.toString();
            mTvQuestionTag.setText(string);
        } else {
            mTvQuestionTag.setVisibility(View.GONE);
        }


        // 状态 -1 和 3 显示浏览数，其余显示状态名
        switch (data.getState()) {
            case -1:
            case 3:
                mTvQuestionStatus.setVisibility(View.GONE);
                mTvQuestionBrowserNum.setVisibility(View.VISIBLE);
                break;
            default:
                mTvQuestionStatus.setVisibility(View.VISIBLE);
                mTvQuestionBrowserNum.setVisibility(View.GONE);
                mTvQuestionStatus.setText(data.getStateName());
                break;

        }
        // The view count is written even while its view is hidden, so a later bind that switches
        // state shows a current number.
        mTvQuestionBrowserNum.setText(String.valueOf(data.getViews()));
        // 时间内容信息
        mTvQuestionTime.setText(data.getCreatedAt());
        // 问题内容
        mTvQuestionContent.setText(data.getContent());

        data.getAnswers();
        // 显示评论数
        mTvTotalCommentsNum.setVisibility(View.VISIBLE);
        // The total answer count is filled into the question_comments_format string resource.
        mTvTotalCommentsNum.setText(itemView.getContext().getString(R.string.question_comments_format, data.getTotalAnswers()));
        // A new listener is set on every bind, and the position is read with getAdapterPosition at
        // click time, so it reflects where the row is now rather than where it was when bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent is called with the listener and view before the click is forwarded.
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });


    }

}
