/*
 * Binds one QuestionAnswerVo into a list row and reports taps on the row to the click listener set
 * by the adapter. bindData fills every view on each call, including the fallbacks for a missing
 * answerer or question, so a recycled row keeps nothing from its previous entry. Depending on the
 * entry's state, the row shows either the vote count or the state name, never both.
 */
package com.minenix.book.module.question.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionSimpleVo;
import com.minenix.book.entity.QuestionUserVo;
import com.minenix.book.impl.OnCompatClickListener;

/**
 * 我的问题
 */

public class MyQuestionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_answerer_avatar)
    ImageView mIvAnswererAvatar;

    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;

    @BindView(R.id.tv_answerer_name)
    TextView mTvAnswererName;

    @BindView(R.id.tv_Answer_time)
    TextView mTvAnswerTime;

    @BindView(R.id.tv_answer_content)
    TextView mTvAnswerContent;

    @BindView(R.id.tv_question)
    TextView mTvQuestion;

    @BindView(R.id.tv_question_status)
    TextView mTvQuestionStatus;

    private OnCompatClickListener mOnItemClickListener;

    public MyQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listener reads mOnItemClickListener at tap time, so it can be set after
        // construction, as the adapter does right after creating the holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's position in the adapter at the moment of
                    // the tap.
                    mOnItemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bindData(QuestionAnswerVo vo) {
        // vo must not be null, but its answerer may be; then the row shows the default avatar and
        // the anonymous_user text.
        QuestionUserVo userVo = vo.getAnswerer();
        if (userVo != null) {
            Glide.with(itemView.getContext())
                    .load(userVo.getAvatar())
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .into(this.mIvAnswererAvatar);
            this.mTvAnswererName.setText(userVo.getNickName());
        } else {
            // Cancels any avatar load still pending for this recycled view, so it cannot overwrite
            // the default image set next.
            Glide.clear(this.mIvAnswererAvatar);
            this.mIvAnswererAvatar.setImageResource(R.mipmap.ic_default_avatar);
            this.mTvAnswererName.setText(itemView.getContext().getString(R.string.anonymous_user));
        }

        this.mTvAnswerContent.setText(vo.getContent());
        this.mTvAnswerTime.setText(vo.getCreatedAt());

        int state = vo.getState();
        // States -1 and 3 show votes, for example getVotes() of 12 shows "12" with the status
        // hidden. Any other state hides the votes and shows getStateName().
        switch (state) {
            case -1 :
            case 3 :
                this.mTvLikeNum.setVisibility(View.VISIBLE);
                this.mTvQuestionStatus.setVisibility(View.GONE);
                this.mTvLikeNum.setText(String.valueOf(vo.getVotes()));
                break;
            default:
                this.mTvLikeNum.setVisibility(View.GONE);
                this.mTvQuestionStatus.setVisibility(View.VISIBLE);
                this.mTvQuestionStatus.setText(vo.getStateName());
        }

        QuestionSimpleVo questionSimpleVo = vo.getQuestion();
        if (questionSimpleVo != null) {
            this.mTvQuestion.setVisibility(View.VISIBLE);
            this.mTvQuestion.setText(questionSimpleVo.getContent());
        } else {
            this.mTvQuestion.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnCompatClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }
}
