/*
 * Fills the header row of an audio detail list from a MediaDetailVo: cover, title, description,
 * collect state, member prompt, play count, tags, comment count, share text and the course list of
 * the topic the audio belongs to. bindData runs first and stores the detail object, which the
 * click handlers, the previous and next navigation, updateCourseList and updateSelectedCourses all
 * read later. Taps go through onViewClicked, which passes most of them to listeners set from
 * outside through the setters and is a no-op for any listener still null. Course rows are built in
 * code from one slice of the topic's courses, and each row reports its overall index through the
 * selection listener.
 */
package com.minenix.book.module.media.course.view.audio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaCourse;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaDetailinfoVo;
import com.minenix.book.entity.MediaItemVo;
import com.minenix.book.entity.MediaTopicInfoVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.module.media.course.view.video.TestSelfAdapter;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaAudioHeaderViewHolder extends RecyclerView.ViewHolder {
    //音频封面

    @BindView(R.id.iv_audio_bg_cover)
    ImageView mIvAudioBgCover;

    //标题
    @BindView(R.id.tv_media_title)
    TextView mTvMediaTitle;
    //切换视频
    @BindView(R.id.tv_change_media_type)
    TextView mTvMedaiType;
    //开通会员
    @BindView(R.id.tv_join_member_1)
    TextView mJoinMember1TV;
    //音频简介
    @BindView(R.id.tv_show_audio_intro)
    TextView tv_show_audio_intro;

    //内容简介
    @BindView(R.id.tv_media_desc)
    TextView mTvMediaDesc;
    //收藏
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    //播放次数
    @BindView(R.id.tv_media_playcount)
    TextView mTvMediaPlayCount;

    /**
     * Has an id and a field but no line in this class sets its visibility.
     */
    @BindView(R.id.ll_to_be_vip_container)
    View mChargeForVipContainer;


    //封面播放


    @BindView(R.id.iv_audio_play_pause)
    ImageView mIvAudioPalyBtn;

    /**
     * Shown in place of mIvAudioPalyBtn while playing; the two are switched in bindData and in the
     * play and stop click cases.
     */
    @BindView(R.id.iv_audio_stop_pause)
    ImageView mIvAudioStopBtn;


    //标签
    @BindView(R.id.tv_media_tag)
    TextView mTvMediaTag;
    //评论标题
    @BindView(R.id.tv_media_comment_title)
    TextView mTvCommentTitle;

    //课程信息
    @BindView(R.id.view_topic_course_info)
    View mViewCourseInfo;

    //课程总数
    @BindView(R.id.tv_total_play_num)
    TextView mTvTopicCoursesTotalNum;
    //标题
    @BindView(R.id.tv_media_topic_title)
    TextView mTvMediaTopicTitle;

    //课程总数的区域
    @BindView(R.id.view_course_play_num_info)
    View mViewTopicCoursesNumInfo;
    //分片容器
    @BindView(R.id.viewcontainer_course_playlist)
    LinearLayout mViewContainerTopicCourses;
    /**
     * Shown only when the topic has courses and more than one slice; tapping it calls the
     * choose-selection listener.
     */
    @BindView(R.id.view_course_more_info)
    View mViewTopicCourseMoreInfo;

    @BindView(R.id.recyclerview_zice)
    RecyclerView recyclerview_zice;

    @BindView(R.id.image_adver1)
    ImageView image_adver1;
    @BindView(R.id.image_adver2)
    ImageView image_adver2;
    @BindView(R.id.line_load_all)
    LinearLayout line_load_all;
    @BindView(R.id.tv_go_adver)
    TextView tv_go_adver;
    @BindView(R.id.line_adver1)
    LinearLayout line_adver1;
    @BindView(R.id.line_adver2)
    LinearLayout line_adver2;
    @BindView(R.id.line_adver_all)
    LinearLayout line_adver_all;
    @BindView(R.id.tv_down_load)
    TextView tv_down_load;
    @BindView(R.id.line_test)
    LinearLayout line_test;
    @BindView(R.id.image_down)
    ImageView image_down;
    @BindView(R.id.player_view)
    VideoPlayerView mSAYXSExoPlayerView;
    @BindView(R.id.tv_more_test)
    TextView tv_more_test;
    /*测试*/
    private TestSelfAdapter testSelfAdapter;
    private List<MediaDetailinfoVo.TestListBean> mTests = new ArrayList<>();
    /**
     * 广告
     */
    @BindView(R.id.tv_adver_title1)
    TextView tv_adver_title1;
    @BindView(R.id.tv_adver_title2)
    TextView tv_adver_title2;
    @BindView(R.id.tv_adver_content1)
    TextView tv_adver_content1;
    @BindView(R.id.tv_adver_content2)
    TextView tv_adver_content2;

    //分享的
    @BindView(R.id.tv_share)
    TextView tv_share;

    /**
     * Context given to the constructor, used for resources, the SpUtils flag and the inflater.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Set by bindData and read by every later handler, so clicks and updateSelectedCourses depend
     * on bindData having run.
     */
    private MediaDetailVo mMediaDetailVo;
    private OnCompatClickListener mOnShareClickListener;
    private OnCompatClickListener mOnChangeMediaTypeClickListener;
    private OnCompatClickListener mOnChooseSelectionClickListener;
    /**
     * Receives (view, index, kind), where kind is 0 from a course row, 1 from play all and 2 from
     * previous or next.
     */
    private OnCompatParamsClickListener mOnSelectionMediaClickListener;

    private OnCompatClickListener mOnJoinMemberClickListener;
    private OnCompatClickListener mOnCollectClickListener;

    /**
     * Each listener stays null until its setter is called, and onViewClicked skips any that is
     * null.
     */
    private OnCompatClickListener mOnPlayClickListener;
    private OnCompatClickListener mOnStopClickListener;
    private OnCompatClickListener mOnDownLoadListenner;

    /**
     * The context is passed in separately from itemView and is the one used for resources and for
     * inflating course rows.
     */
    public MediaAudioHeaderViewHolder(Context context, View itemView) {
        super(itemView);
        // Binding must run before any annotated view field is used, so it comes first in the
        // constructor.
        ButterKnife.bind(this, itemView);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 初始化界面
     *
     * @param mediaDetailVo vo类
     * @param adverVos
     */
    public void bindData(MediaDetailVo mediaDetailVo, VideoAdverVo adverVos) {
        // Any exception thrown while binding is caught and printed, so the header can end up only
        // partly filled.
        try {
            this.mMediaDetailVo = mediaDetailVo;

            // 设置图片
            MediaItemVo data = mMediaDetailVo.getAudio();
            // Glide loads the cover URL asynchronously into the background image view.
            Glide.with(itemView.getContext())
                    .load(data.getCover())
                    .into(mIvAudioBgCover);

            //标题
            mTvMediaTitle.setText(data.getTitle());
            // This header always shows the switch-to-video label, since it only ever shows audio.
            mTvMedaiType.setText(R.string.change_video);

            // 描述
            mTvMediaDesc.setText(data.getDescription());
            // Starts collapsed to one line; the expand tap in onViewClicked toggles between this
            // and no limit.
            mTvMediaDesc.setMaxLines(1);

            //收藏
            if (mMediaDetailVo != null) {
                // The collect icon and text follow isUserCollectionStatus as it stands at bind
                // time.
                updateCollectionView(mMediaDetailVo.isUserCollectionStatus());
            }

            //开通vip
            mJoinMember1TV.setVisibility(mediaDetailVo.isUserPayStatus() ? View.GONE : View.VISIBLE);

            //次数
            mTvMediaPlayCount.setText(String.valueOf(mediaDetailVo.getViews()));


            // Every bind resets to the play button, whatever the player was doing before.
            mIvAudioPalyBtn.setVisibility(View.VISIBLE);
            mIvAudioStopBtn.setVisibility(View.GONE);

            // These helpers read the detail object they are passed; updateCourseList then reads
            // mMediaDetailVo, which was set earlier in this method.
            bindTags(mediaDetailVo);
            bindComments(mediaDetailVo);
            bindMediaCourseData(mediaDetailVo);
            bindShare();


            // These sections start hidden on every bind, and no line in this class shows them
            // again.
            line_load_all.setVisibility(View.GONE);
            line_adver_all.setVisibility(View.GONE);
            line_test.setVisibility(View.GONE);


            // The intro link shows only when the audio exists and has a summary that is not empty.
            if (!(mediaDetailVo.getAudio() == null || mediaDetailVo.getAudio().getAudioSummary() == null || mediaDetailVo.getAudio().getAudioSummary().isEmpty())) {
                tv_show_audio_intro.setVisibility(View.VISIBLE);
            } else {
                tv_show_audio_intro.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindShare() {
        // States 1 and 2 select the not-VIP share text; any other value selects the default share
        // text.
        int vipState = UserTypeUtils.getVipState();
        if (vipState == 1 || vipState == 2) {
            tv_share.setText(mContext.getResources().getString(R.string.video_share_tips_not_vip));
        } else {
            tv_share.setText(mContext.getResources().getString(R.string.video_share_tips));
        }

    }


    private void bindTags(MediaDetailVo mediaDetailVo) {

        // The flag is written as true when the download text is tapped with a listener set, so
        // after that the download marker stays hidden on later binds too.
        boolean tag = SpUtils.getBoolean(mContext, "vedio_down_click", false);
        if (tag) {
            image_down.setVisibility(View.GONE);
        } else {
            image_down.setVisibility(View.VISIBLE);
        }

        // A null or empty tag list hides the tag text; otherwise the tags are joined with commas,
        // for example [a, b] becomes "a,b".
        if (mediaDetailVo.getTags() == null || mediaDetailVo.getTags().isEmpty()) {
            mTvMediaTag.setVisibility(View.GONE);
        } else {
            mTvMediaTag.setVisibility(View.VISIBLE);
            mTvMediaTag.setText(TextUtils.join(",", mediaDetailVo.getTags()));
        }

    }

    /**
     * One handler for all listed view ids; the switch on the view id picks the action.
     */
    @OnClick({R.id.tv_change_media_type, R.id.tv_play_all, R.id.tv_join_member_1,
            R.id.view_course_more_info, R.id.tv_down_load, R.id.tv_share, R.id.tv_feedback, R.id.tv_collect, R.id.iv_media_desc_expand, R.id.iv_pre_audio, R.id.iv_next_audio,
            R.id.iv_audio_play_pause, R.id.iv_audio_stop_pause, R.id.tv_show_audio_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_play_pause:
                if (mOnPlayClickListener != null) {
                    // The play and stop buttons swap only when a listener is set, so with no
                    // listener the visible button stays as it was.
                    mOnPlayClickListener.onClick(view, getAdapterPosition());
                    mIvAudioPalyBtn.setVisibility(View.GONE);
                    mIvAudioStopBtn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_join_member_1:
                if (mOnJoinMemberClickListener != null) {
                    mOnJoinMemberClickListener.onClick(view, getAdapterPosition());
                }
                break;
            case R.id.tv_change_media_type:
                if (mOnChangeMediaTypeClickListener != null) {
                    mOnChangeMediaTypeClickListener.onClick(view, getAdapterPosition());
                }
                break;
            case R.id.tv_down_load:
                if (mOnDownLoadListenner != null) {
                    // The flag is saved before the listener runs, so it is stored even if the
                    // listener throws.
                    SpUtils.putBoolean(mContext, "vedio_down_click", true);
                    mOnDownLoadListenner.onClick(view, getAdapterPosition());
                    image_down.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_share:
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onClick(view, getAdapterPosition());
                }
                break;
            case R.id.tv_feedback:
                // Opens the feedback page by route path through ARouter, with no listener
                // involved.
                ARouter.getInstance().build("/sayxs/FeedBackWebActivity").navigation();
                break;
            case R.id.iv_pre_audio:
                gotoPreAudio(view);
                break;
            case R.id.iv_audio_stop_pause:
                if (mOnStopClickListener != null) {
                    mOnStopClickListener.onClick(view, getAdapterPosition());

                    mIvAudioPalyBtn.setVisibility(View.VISIBLE);
                    mIvAudioStopBtn.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_next_audio:
                gotoNextAudio(view);
                break;
            case R.id.tv_show_audio_intro:
                ARouter.getInstance().build("/sayxs/AudioIntroActivity")
                        .withSerializable("MEDIA_DETAIL", mMediaDetailVo).navigation();
                break;
            case R.id.tv_collect:
                if (mOnCollectClickListener != null) {
                    mOnCollectClickListener.onClick(view, getAdapterPosition());

                }
                // The icon is redrawn from the model's status after the listener returns, so it
                // changes only if the listener has already updated that status.
                if (mMediaDetailVo != null) {
                    updateCollectionView(mMediaDetailVo.isUserCollectionStatus());
                }
                break;
            case R.id.iv_media_desc_expand:

                // With a one-line limit it expands to no limit; with any other value it goes back
                // to one line.
                if (mTvMediaDesc.getMaxLines() == 1) {
                    mTvMediaDesc.setMaxLines(Integer.MAX_VALUE);
                } else {
                    mTvMediaDesc.setMaxLines(1);
                }

                break;
            case R.id.tv_play_all:
                if (mOnSelectionMediaClickListener != null) {
                    // Play all always asks for index 0 with kind 1, whatever audio is current.
                    mOnSelectionMediaClickListener.onClick(view, 0, 1);
                }
                break;
            case R.id.view_course_more_info:
                if (mOnChooseSelectionClickListener != null) {
                    mOnChooseSelectionClickListener.onClick(view, getAdapterPosition());
                }
                break;
        }
    }

    private void gotoNextAudio(View view) {
        // Nothing happens if there is no topic or no course list.
        if (mMediaDetailVo != null && mMediaDetailVo.getTopicInfo() != null && mMediaDetailVo.getTopicInfo().getCourses() != null) {
            List<MediaCourse> courses = mMediaDetailVo.getTopicInfo().getCourses();
            // Finds the current audio by comparing its id, turned into a string, with each course
            // id.
            for (int i = 0; i < courses.size(); i++) {
                //找到当前音频
                if (!TextUtils.equals(String.valueOf(mMediaDetailVo.getAudio().getId()), courses.get(i).getId())) {
                    continue;
                }
                //如果已经是最后一个了
                if (i == courses.size() - 1) {
                    // The current audio is the last course, so a toast is shown and there is no
                    // callback.
                    Toast toast = Toast.makeText(itemView.getContext(), R.string.no_next_audio, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }

                if (mOnSelectionMediaClickListener != null) {
                    // Asks for the next index; for example, a match at index 3 of 10 sends 4 with
                    // kind 2.
                    mOnSelectionMediaClickListener.onClick(view, i + 1, 2);
                }
            }
        }
    }

    private void gotoPreAudio(View view) {
        // Mirrors gotoNextAudio but steps back one index and stops at index 0.
        if (mMediaDetailVo != null && mMediaDetailVo.getTopicInfo() != null && mMediaDetailVo.getTopicInfo().getCourses() != null) {
            List<MediaCourse> courses = mMediaDetailVo.getTopicInfo().getCourses();
            for (int i = 0; i < courses.size(); i++) {
                //找到当前音频
                if (!TextUtils.equals(String.valueOf(mMediaDetailVo.getAudio().getId()), courses.get(i).getId())) {
                    continue;
                }
                //如果已经是第一个了
                if (i == 0) {
                    // The current audio is the first course, so a toast is shown and there is no
                    // callback.
                    Toast toast = Toast.makeText(itemView.getContext(), R.string.no_pre_audio, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);

                    return;
                }
                if (mOnSelectionMediaClickListener != null) {
                    mOnSelectionMediaClickListener.onClick(view, i - 1, 2);
                }
            }
        }
    }


    // **************************课程选集****************************

    private void bindMediaCourseData(MediaDetailVo mediaDetailVo) {
        // With no topic the whole course section is hidden and nothing below runs.
        MediaTopicInfoVo mediaTopicInfoVo = mediaDetailVo.getTopicInfo();

        if (mediaTopicInfoVo == null) {
            mViewCourseInfo.setVisibility(View.GONE);
            return;
        }

        mViewCourseInfo.setVisibility(View.VISIBLE);
        mTvMediaTopicTitle.setText(mediaTopicInfoVo.getName());
        List<MediaCourse> courses = mediaTopicInfoVo.getCourses();
        // With a topic but no courses, the title still shows while the count and more-info views
        // are hidden.
        if (courses == null || courses.isEmpty()) {
            mViewTopicCoursesNumInfo.setVisibility(View.GONE);
            mViewTopicCourseMoreInfo.setVisibility(View.GONE);
            return;
        }

        mViewTopicCoursesNumInfo.setVisibility(View.VISIBLE);
        mViewTopicCourseMoreInfo.setVisibility(View.VISIBLE);
        mTvTopicCoursesTotalNum.setText(itemView.getContext().getString(R.string.total_courses_num_format, courses.size()));
        // The slice index is the position of the selected slice in the slice list; with no slice
        // list, or a selected slice that is not in it, it is -1.
        int sliceCount = mediaTopicInfoVo.getSlicesCourses() == null ? -1
                : mediaTopicInfoVo.getSlicesCourses().indexOf(mediaTopicInfoVo.getSelectCourses());
        updateCourseList(sliceCount);
    }

    private void updateCourseList(int sliceCount) {
        // Reads the topic from the stored detail object, not from a parameter, so bindData must
        // have run.
        List<List<MediaCourse>> mediaCourseList = mMediaDetailVo.getTopicInfo().getSlicesCourses();
        if (mediaCourseList == null) {
            mViewTopicCourseMoreInfo.setVisibility(View.GONE);
            return;
        }

        // An out-of-range index such as -1 clears the rows and leaves the more-info view as
        // bindMediaCourseData set it.
        if (sliceCount < 0 || sliceCount >= mediaCourseList.size()) {
            mViewContainerTopicCourses.removeAllViews();
            return;
        }
        List<MediaCourse> currentCourses = mediaCourseList.get(sliceCount);
        // With only one slice there is nothing else to choose, so the more-info entry is hidden.
        mViewTopicCourseMoreInfo.setVisibility(mediaCourseList.size() > 1 ? View.VISIBLE : View.GONE);
        mViewContainerTopicCourses.removeAllViews();

        View viewCourse;
        for (int i = 0; i < currentCourses.size(); i++) {
            final MediaCourse mediaCourse = currentCourses.get(i);
            // Inflated without attaching so that the addView at the end of the loop adds each row
            // exactly once.
            viewCourse = mLayoutInflater.inflate(R.layout.segment_media_play_slice, mViewContainerTopicCourses, false);

            TextView tvMediaTitle = (TextView) viewCourse.findViewById(R.id.tv_media_slice_title);
            TextView tvTotalDuration = (TextView) viewCourse.findViewById(R.id.tv_media_total_duration);
            TextView tvSliceTopicTitle = (TextView) viewCourse.findViewById(R.id.tv_media_slice_topic_title);

            // Overall position used in the label and the callback; for slice 2 and row 3 this
            // gives 2*5+3+1 = 14.
            final int serialNum = sliceCount * 5 + i + 1;

            // The row for the current audio shows its plain title in red with the playing arrow;
            // other rows show the numbered title format with no icon.
            if (TextUtils.equals(mediaCourse.getId(), String.valueOf(mMediaDetailVo.getAudio().getId()))) {
                tvMediaTitle.setText(mediaCourse.getTitle());
                tvMediaTitle.setTextColor(mContext.getResources().getColor(R.color.base_update_red));
                tvMediaTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_playing_arrow,
                        0, 0, 0);
            } else {
                tvMediaTitle.setText(itemView.getContext().getString(R.string.course_selection_title_format,
                        serialNum, mediaCourse.getTitle()));
                tvMediaTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                tvMediaTitle.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, 0, 0);
            }
            tvSliceTopicTitle.setText(mMediaDetailVo.getTopicInfo().getName());
            // The duration text view is given the course's getAudio() value.
            tvTotalDuration.setText(mediaCourse.getAudio());

            viewCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Passes the click to VdsAgent first, then to the selection listener.
                    VdsAgent.onClick(this, v);
                    if (mOnSelectionMediaClickListener != null) {
                        // Sends the zero-based overall index, so the row numbered 14 sends 13,
                        // with kind 0.
                        mOnSelectionMediaClickListener.onClick(v, serialNum - 1, 0);
                    }
                }
            });

            mViewContainerTopicCourses.addView(viewCourse);
        }
    }

    /**
     * Without this listener the download tap neither saves the flag nor hides the marker.
     */
    public void setmOnDownLoadListenner(OnCompatClickListener mOnDownLoadListenners) {
        this.mOnDownLoadListenner = mOnDownLoadListenners;
    }

    public void setOnShareClickListener(OnCompatClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public void setOnChangeMediaTypeClickListener(OnCompatClickListener onChangeMediaTypeClickListener) {
        mOnChangeMediaTypeClickListener = onChangeMediaTypeClickListener;
    }

    public void setOnJoinMemberClickListener(OnCompatClickListener onJoinMemberClickListener) {
        mOnJoinMemberClickListener = onJoinMemberClickListener;
    }

    public void setOnPlayClickListener(OnCompatClickListener onPlayClickListener) {
        mOnPlayClickListener = onPlayClickListener;
    }

    public void setOnStopClickListener(OnCompatClickListener onStopClickListener) {
        mOnStopClickListener = onStopClickListener;
    }

    /**
     * 查看课程选集
     *
     * @param onChooseSelectionClickListener
     */
    public void setOnChooseSelectionClickListener(OnCompatClickListener onChooseSelectionClickListener) {
        mOnChooseSelectionClickListener = onChooseSelectionClickListener;
    }

    /**
     * 点击播放课程
     *
     * @param onSelectionMediaClickListener
     */
    public void setOnSelectionMediaClickListener(OnCompatParamsClickListener onSelectionMediaClickListener) {
        // The same listener serves course rows, play all and previous or next, told apart by the
        // kind argument.
        mOnSelectionMediaClickListener = onSelectionMediaClickListener;
    }

    //更新收藏按钮UI
    private void updateCollectionView(boolean isUserCollected) {
        // Both branches set the drawable bounds to the drawable's minimum size, because
        // setCompoundDrawables draws only within bounds already set.
        Resources resources = mContext.getResources();
        if (isUserCollected) {
            Drawable drawable = resources.getDrawable(R.mipmap.video_love_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCollect.setCompoundDrawables(drawable, null, null, null);
            mTvCollect.setText(resources.getString(R.string.has_collected));
            mTvCollect.setTextColor(resources.getColor(R.color.pink));
        } else {
            Drawable drawable = resources.getDrawable(R.mipmap.ic_collect_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCollect.setCompoundDrawables(drawable, null, null, null);
            mTvCollect.setText(resources.getString(R.string.collection));
            mTvCollect.setTextColor(resources.getColor(R.color.text_color));
        }
    }

    public void setOnCollectClickListener(OnCompatClickListener onCollectClickListener) {
        mOnCollectClickListener = onCollectClickListener;
    }

    /**
     * 评论
     * @param mediaDetailVo
     */
    private void bindComments(MediaDetailVo mediaDetailVo) {
        // A null or empty list hides the comment title; otherwise the count goes into the format,
        // for example 12 comments.
        List<CommentVo> comments = mediaDetailVo.getComments();
        if(comments != null && !comments.isEmpty()){
            mTvCommentTitle.setVisibility(View.VISIBLE);
            mTvCommentTitle.setText(itemView.getContext().getString(R.string.all_comment_format, comments.size()));
        } else {
            mTvCommentTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the course rows for whichever slice now equals the selected courses; mMediaDetailVo
     * must have been set by bindData.
     */
    public void updateSelectedCourses() {
        MediaTopicInfoVo topicInfo = mMediaDetailVo.getTopicInfo();
        if (topicInfo != null) {
            List<List<MediaCourse>> courseList = topicInfo.getSlicesCourses();
            if (courseList != null) {
                for (int i = 0; i < courseList.size(); i++) {
                    // Compares lists with equals, so a slice that matches the selection in content
                    // redraws even if it is a different list object.
                    if (courseList.get(i).equals(topicInfo.getSelectCourses())) {
                        updateCourseList(i);
                    }
                }
            }
        }

    }


}
