/*
 * Fills the header row of a question-detail list with the asker's avatar and name, the time, the
 * content, the view count and the joined tags, then rebuilds an inline list of answers each time
 * it is bound. bindData stores the question for the share click and inflates one row per answer.
 * Each row's like area calls a listener passed in by the caller, and its course row navigates
 * through ARouter. Sort and add-answer taps are reported through listeners set by the owner; the
 * sort choice comes from a drop-down popup that also changes the sort view's label. Views are
 * bound by ButterKnife in the constructor, so the layout must contain every bound id.
 */
package com.minenix.book.module.question.detail;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionUserVo;
import com.minenix.book.entity.QuestionsTagVo;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.entity.VideoCourseVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import java.util.List;

public class QuestionDetailHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_asker_avatar)
    ImageView mIvAskerAvatar;

    @BindView(R.id.tv_asker_name)
    TextView mTvAskerName;

    @BindView(R.id.tv_question_time)
    TextView mTvQuestionTime;

    @BindView(R.id.tv_question_content)
    TextView mTvQuestionContent;

    @BindView(R.id.tv_question_browser_num)
    TextView mTvQuestionBrowserNum;

    @BindView(R.id.tv_question_tag)
    TextView mTvQuestionTag;

    @BindView(R.id.container_hot_answers)
    LinearLayout mContainerHotAnswers;

    @BindView(R.id.tv_sort)
    TextView mTvSort;

    @BindView(R.id.image_beautiful)
    TextView image_beautiful;

    @BindView(R.id.tv_empty_recommand_comment)
    TextView tv_empty_recommand_comment;


    /**
     * Both stay null until their setters run; every click path checks for null, so taps before
     * then are ignored.
     */
    private OnCompatClickListener mOnSortClickListener;
    private OnCompatClickListener mOnAddAnswerListener;

    /**
     * Question from the last bindData call; shareAsk reads its share info from here.
     */
    private QuestionItemVo mData;
    private LayoutInflater mLayoutInflater;

    /**
     * Loaded once per holder and reused for every answer row: the pressed icon marks a voted
     * answer, the plain one an unvoted answer.
     */
    private Drawable mLikeDrawable;
    private Drawable mLikePressedDrawable;


    public QuestionDetailHeaderViewHolder(View itemView) {
        super(itemView);
        // Binding must happen before any annotated field is used; it also attaches the sort,
        // add-answer and share click handlers.
        ButterKnife.bind(this, itemView);
        mLayoutInflater = LayoutInflater.from(itemView.getContext());
        Resources res = itemView.getContext().getResources();
        mLikeDrawable = res.getDrawable(R.mipmap.ic_media_comment_like);
        mLikePressedDrawable = res.getDrawable(R.mipmap.ic_vote_pressed);
    }


    public void setOnSortClickListener(OnCompatClickListener onSortClickListener) {
        this.mOnSortClickListener = onSortClickListener;
    }

    public void setOnAddAnswerListener(OnCompatClickListener onAddAnswerListener) {
        mOnAddAnswerListener = onAddAnswerListener;
    }

    /**
     * countSize is only compared with zero, and only when there are no inline answers; together
     * they decide between the empty hint and the answers title with its sort view. A null data
     * leaves the views as the previous bind left them. A null onLikeClickListener makes like taps
     * do nothing.
     */
    public void bindData(int countSize, final QuestionItemVo data, final QuestionDetailAdapter.OnLikeClickListener onLikeClickListener) {
        mData = data;
        if (data != null) {
            QuestionUserVo asker = data.getAsker();
            if (asker != null) {
                Glide.with(itemView.getContext())
                        .load(data.getAsker().getAvatar())
                        .placeholder(R.mipmap.ic_default_avatar)
                        .error(R.mipmap.ic_default_avatar)
                        .into(mIvAskerAvatar);
                mTvAskerName.setText(asker.getNickName());
            } else {
                // Falling back to the default image and the anonymous-user string matters because
                // holders are recycled, so the previous asker would otherwise stay visible.
                mIvAskerAvatar.setImageResource(R.mipmap.ic_default_avatar);
                mTvAskerName.setText(itemView.getContext().getString(R.string.anonymous_user));
            }
            mTvQuestionTime.setText(data.getCreatedAt());
            mTvQuestionContent.setText(data.getContent());
            mTvQuestionBrowserNum.setText(String.valueOf(data.getViews()));
            // Tag names are joined with commas and no trailing separator, so tags "java" and
            // "android" become "java,android"; a null or empty list hides the tag view instead.
            List<QuestionsTagVo> tag = data.getTag();
            if (tag != null && !tag.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < tag.size(); i++) {

                    // Only the last index is appended without a comma.
                    if (tag.size() - 1 == i) {
                        stringBuilder.append(tag.get(i).getName());
                    } else {
                        stringBuilder.append(tag.get(i).getName() + ",");
                    }
                }
                mTvQuestionTag.setVisibility(View.VISIBLE);
                mTvQuestionTag.setText(stringBuilder.toString());
            } else {
                mTvQuestionTag.setVisibility(View.GONE);
            }

            List<QuestionAnswerVo> answers = data.getAnswers();
            // 没有回复时隐藏标题和排序，显示空提示
            mContainerHotAnswers.removeAllViews();
            // removeAllViews above keeps a rebind from stacking rows on top of old ones. The title
            // stays visible whenever either count is nonzero; for example, no inline answers with
            // countSize 3 still shows the sort view.
            if ((answers == null || answers.size() == 0) && countSize == 0) {
                image_beautiful.setVisibility(View.GONE);
                mTvSort.setVisibility(View.GONE);
                tv_empty_recommand_comment.setVisibility(View.VISIBLE);
            } else {
                image_beautiful.setVisibility(View.VISIBLE);
                mTvSort.setVisibility(View.VISIBLE);
                tv_empty_recommand_comment.setVisibility(View.GONE);
            }
            // A null list adds no rows, and so does an empty one.
            if (answers != null) {
                int size = answers.size();
                for (int i = 0; i < size; i++) {
                    // Copied into a final local so that each row's like listener reports its own
                    // index in the answers list.
                    final int position = i;
                    // The container is passed so the row gets matching layout params, but the row
                    // is attached only later by addView.
                    View viewAnswer = mLayoutInflater.inflate(R.layout.item_question_answer, mContainerHotAnswers, false);
                    ImageView ivAnswerAvatar = (ImageView) viewAnswer.findViewById(R.id.iv_answer_avatar);
                    TextView tvAnswerName = (TextView) viewAnswer.findViewById(R.id.tv_answer_name);
                    TextView tvAnswerTime = (TextView) viewAnswer.findViewById(R.id.tv_answer_time);
                    TextView tvAnswerContent = (TextView) viewAnswer.findViewById(R.id.tv_answer_content);
                    TextView tvLikeNum = (TextView) viewAnswer.findViewById(R.id.tv_answer_like_num);
                    View mRightActionView = viewAnswer.findViewById(R.id.view_right_action);
                    TextView tv_question_course = (TextView) viewAnswer.findViewById(R.id.tv_question_course);
                    RelativeLayout relative_question_course = (RelativeLayout) viewAnswer.findViewById(R.id.relative_question_course);

                    // Lets long names and answers wrap onto several lines.
                    tvAnswerName.setSingleLine(false);
                    tvAnswerContent.setSingleLine(false);

                    final QuestionAnswerVo questionAnswer = answers.get(i);

                    QuestionUserVo answerer = questionAnswer.getAnswerer();
                    if (answerer != null) {
                        Glide.with(itemView.getContext())
                                .load(answerer.getAvatar())
                                .placeholder(R.mipmap.ic_default_avatar)
                                .error(R.mipmap.ic_default_avatar)
                                .into(ivAnswerAvatar);
                        tvAnswerName.setText(answerer.getNickName());
                    } else {
                        ivAnswerAvatar.setImageResource(R.mipmap.ic_default_avatar);
                        tvAnswerName.setText(itemView.getContext().getString(R.string.anonymous_user));
                    }
                    // The course row shows only for answers that have a video, with the video's
                    // title as its text.
                    final VideoCourseVo video = questionAnswer.getVideo();
                    if (video != null) {
                        relative_question_course.setVisibility(View.VISIBLE);
                        tv_question_course.setText(video.getTitle());
                    } else {
                        relative_question_course.setVisibility(View.GONE);
                    }
                    tvAnswerTime.setText(questionAnswer.getCreatedAt());
                    tvAnswerContent.setText(questionAnswer.getContent());

                    // The voted flag is captured at bind time, so a like tap reports this state
                    // until the row is rebuilt by the next bind.
                    final boolean voted = questionAnswer.isVoted();
                    tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(voted ? mLikePressedDrawable : mLikeDrawable, null, null, null);
                    tvLikeNum.setText(String.valueOf(questionAnswer.getVotes()));
                    mRightActionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onLikeClickListener != null) {
                                onLikeClickListener.onLikeClick(position, questionAnswer.getId(), voted, false);
                            }
                        }
                    });
                    relative_question_course.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null URL is treated as empty, which sends the tap to the course
                            // page.
                            String url = "";
                            if (video.getUrl() == null) {
                                url = "";
                            } else {
                                url = video.getUrl();
                            }
                            // A URL containing "books" opens the media detail page with page type
                            // 1. Any other URL, including an empty one, opens the course detail
                            // page with page type 0. Both pass the video id as a string.
                            if (url.contains("books")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                                bundle.putString("MEDIA_DETAIL_ID", String.valueOf(video.getId()));
                                ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("MEDIA_DETAIL_ID", String.valueOf(video.getId()));
                                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                                ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();

                            }
                        }
                    });
                    // Rows are appended in list order, so the container shows answers in the same
                    // order as the answers list.
                    mContainerHotAnswers.addView(viewAnswer);
                }
            }

        }

    }


    /**
     * Reports the add-answer tap with the holder's adapter position at tap time, not at bind time.
     */
    @OnClick({R.id.view_add_ask})
    public void dispatchViewClick(View v) {
        switch (v.getId()) {
            case R.id.view_add_ask:
                if (mOnAddAnswerListener != null) {
                    mOnAddAnswerListener.onClick(v, getAdapterPosition());
                }
                break;
        }
    }

    /**
     * Shows the share popup at the bottom of the window using the question's share info, and does
     * nothing when the question has none; it reads the question stored by bindData.
     */
    @OnClick({R.id.view_share_ask})
    public void shareAsk() {
        ShareInfo shareInfo = mData.getShare();
        if (shareInfo != null) {
            SharePopupWindow sharePopupWindow = new SharePopupWindow(this.itemView.getContext());
            sharePopupWindow.bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(), shareInfo.getLink());
            sharePopupWindow.showAtLocation(this.itemView, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick({R.id.tv_sort})
    public void sortAnswerClick() {
        sortAnswer();
    }

    /**
     * Each tap builds a new full-width popup anchored below the sort view. The ColorDrawable
     * background together with outside-touchable lets a tap outside the popup dismiss it.
     */
    private void sortAnswer() {
        View contentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_question_sort_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(mTvSort);
        // Sort by like: changes the label, closes the popup, then reports 0 to the sort listener.
        contentView.findViewById(R.id.tv_sortby_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSort.setText(itemView.getContext().getResources().getString(R.string.question_sort_by_like));
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (mOnSortClickListener != null) {
                    mOnSortClickListener.onClick(v, 0);
                }

            }
        });
        // Sort by time does the same but reports 1, so the listener tells the two choices apart by
        // that index.
        contentView.findViewById(R.id.tv_sortby_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSort.setText(itemView.getContext().getResources().getString(R.string.question_sortby_time));
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (mOnSortClickListener != null) {
                    mOnSortClickListener.onClick(v, 1);
                }
            }
        });

    }
}
