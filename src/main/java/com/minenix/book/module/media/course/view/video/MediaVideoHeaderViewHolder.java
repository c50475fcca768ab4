/*
 * Fills the header row of a video detail list: title, description with expand and collapse, tags,
 * collection state, play count, share tip, and the course rows of the topic's selected slice.
 * bindData is the entry point and has to run before updateSelectedCourses or any click, because
 * they all read the MediaDetailVo it stores. Which sections show depends on the value returned by
 * UserTypeUtils.getVipState. Clicks go through onViewClicked to listeners the owner supplies
 * through the setters. A download-click flag kept in SpUtils is written by that handler and read
 * back by bindMediaCourseData on later binds.
 */
package com.minenix.book.module.media.course.view.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.common.CommonNavi;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.entity.MediaCourse;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaDetailinfoVo;
import com.minenix.book.entity.MediaItemVo;
import com.minenix.book.entity.MediaTopicInfoVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.glide.GlideRoundTransform;
import com.minenix.book.widget.recyclerview.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last bound MediaDetailVo in a field, so click handlers and updateSelectedCourses can
 * read it after bindData returns.
 */
public class MediaVideoHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_media_title)
    TextView mTvMediaTitle;
    @BindView(R.id.tv_change_media_type)
    TextView mTvMedaiType;
    @BindView(R.id.tv_media_desc)
    TextView mTvMediaDesc;
    @BindView(R.id.iv_media_desc_expand)
    ImageView iv_media_desc_expand;
    @BindView(R.id.tv_media_tag)
    TextView mTvMediaTag;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_media_playcount)
    TextView mTvMediaPlayCount;
    @BindView(R.id.tv_media_comment_title)
    TextView mTvCommentTitle;
    @BindView(R.id.view_topic_course_info)
    View mViewCourseInfo;
    @BindView(R.id.tv_media_topic_title)
    TextView mTvMediaTopicTitle;
    @BindView(R.id.tv_total_play_num)
    TextView mTvTopicCoursesTotalNum;
    @BindView(R.id.view_course_play_num_info)
    View mViewTopicCoursesNumInfo;
    @BindView(R.id.view_course_more_info)
    View mViewTopicCourseMoreInfo;
    @BindView(R.id.viewcontainer_course_playlist)
    LinearLayout mViewContainerTopicCourses;
    @BindView(R.id.line_adver1)
    LinearLayout line_adver1;
    @BindView(R.id.line_adver2)
    LinearLayout line_adver2;
    @BindView(R.id.image_adver1)
    ImageView image_adver1;
    @BindView(R.id.image_adver2)
    ImageView image_adver2;
    @BindView(R.id.tv_adver_title1)
    TextView tv_adver_title1;
    @BindView(R.id.tv_adver_content1)
    TextView tv_adver_content1;
    @BindView(R.id.tv_adver_title2)
    TextView tv_adver_title2;
    @BindView(R.id.tv_adver_content2)
    TextView tv_adver_content2;
    @BindView(R.id.tv_go_adver)
    TextView tv_go_adver;
    @BindView(R.id.tv_new_share)
    TextView tv_new_share;
    @BindView(R.id.image_down)
    ImageView image_down;
    @BindView(R.id.tv_down_load)
    TextView tv_down_load;
    @BindView(R.id.recyclerview_zice)
    RecyclerView recyclerview_zice;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_more_test)
    TextView tv_more_test;
    @BindView(R.id.line_test)
    LinearLayout line_test;
    @BindView(R.id.line_load_all)
    View line_load_all;
    @BindView(R.id.line_adver_all)
    LinearLayout line_adver_all;
    /**
     * Every listener is optional: each click branch checks for null and does nothing when the
     * owner has not set one.
     */
    private OnCompatClickListener mOnShareClickListener;
    private OnCompatClickListener mOnChangeMediaTypeClickListener;
    /**
     * mOnDownLoadListenner also gates the writing of the download-click flag, which only happens
     * when it is set.
     */
    private OnCompatClickListener mOnChooseSelectionClickListener, mOnDownLoadListenner;
    /**
     * Receives two int arguments: course rows pass serialNum - 1 and 0, play-all passes 0 and 1,
     * so the receiver can tell the two apart by the last value.
     */
    private OnCompatParamsClickListener mOnSelectionMediaClickListener;
    private OnCompatClickListener mOnCollectClickListener;
    /**
     * Set by bindData and null until then; updateCourseList and updateSelectedCourses read it
     * without a null check.
     */
    private MediaDetailVo mMediaDetailVo;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty and is the list handed to TestSelfAdapter in bindTestLists.
     */
    private List<MediaDetailinfoVo.TestListBean> mTests = new ArrayList<>();
    private TestSelfAdapter testSelfAdapter;

    public MediaVideoHeaderViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        // ButterKnife fills every @BindView field and wires the @OnClick handler here, so no view
        // field can be used before this call.
        ButterKnife.bind(this, itemView);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void bindData(MediaDetailVo mediaDetailVo, VideoAdverVo adverVo) {
        // All steps share one catch, so an exception in any step (for example a null getVideo())
        // skips every later step, including the hiding of the load, test and ads sections at the
        // end.
        try {
            mMediaDetailVo = mediaDetailVo;
            MediaItemVo data = mediaDetailVo.getVideo();
            mTvMediaTitle.setText(data.getTitle());
            mTvMedaiType.setText(R.string.change_audio);
            mTvMediaDesc.setText(data.getDescription());
            // Two lines is the collapsed state; the expand icon's click compares the max lines
            // with exactly 2 to decide whether to expand or collapse.
            mTvMediaDesc.setMaxLines(2);
            // getVideo was already called on this same object above, so a null argument has thrown
            // before this check is reached.
            if (mMediaDetailVo != null) {
                updateCollectionView(mMediaDetailVo.isUserCollectionStatus());
            }
            mTvMediaPlayCount.setText(String.valueOf(mediaDetailVo.getViews()));
            bindTags(mediaDetailVo);
            bindComments(mediaDetailVo);
            // Must come after the field is assigned, because it reads the topic from
            // mMediaDetailVo rather than from the argument.
            bindMediaCourseData();
            //分享状态
            bindShare();

//默认题目隐藏
            line_load_all.setVisibility(View.GONE);
            line_test.setVisibility(View.GONE);
            line_adver_all.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享状态
     */
    private void bindShare() {
        // States 1 and 2 get the video_share_tips_not_vip text; every other value, including
        // unexpected ones, falls to the else branch.
        int i = UserTypeUtils.getVipState();
        if (i == 1 || i == 2) {
            tv_share.setText(mContext.getResources().getString(R.string.video_share_tips_not_vip));
        } else {
            tv_share.setText(mContext.getResources().getString(R.string.video_share_tips));
        }
    }

    /**
     * 绑定试题
     *
     * @param mediaDetailVo
     */
    private void bindTestLists(MediaDetailVo mediaDetailVo) {
        // Only states 3, 4 and 5 show the tests area, and a fresh adapter and layout manager are
        // created on every call.
        int i = UserTypeUtils.getVipState();
        if (i == 3 || i == 4 || i == 5) {
            line_load_all.setVisibility(View.VISIBLE);
            if (mediaDetailVo != null) {
                testSelfAdapter = new TestSelfAdapter(mTests);
                ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(mContext);
                // Vertical scrolling is switched off on this manager, so the list does not scroll
                // on its own inside the header.
                linearLayoutManager.setmCanVerticalScroll(false);
                recyclerview_zice.setLayoutManager(linearLayoutManager);
                recyclerview_zice.setAdapter(testSelfAdapter);
            }
            tv_more_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/sayxs/TestsListActivity").navigation();
                }
            });
        } else {
            // Any other state hides both the tests list and its wrapper.
            line_test.setVisibility(View.GONE);
            line_load_all.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定当前视频的下载状态
     */
    private void bindDownState(MediaDetailVo mediaDetailVo) {
        try {
            // A null or empty saved download list means nothing is downloaded, so the download
            // button is shown.
            List<DownloadInfoVo> book = (List<DownloadInfoVo>) SpUtils.getList(mContext, SpUtils.DOWN_LIST_COURSE);
            if (book != null && book.size() > 0) {
                List<String> mIds = new ArrayList<>();
                // mIds grows on every pass, so once a saved id equals the video id every later
                // pass also sets INVISIBLE; the net result is INVISIBLE when any entry matches.
                // Example: saved ids "7" then "12" with video id 12 give VISIBLE, then INVISIBLE.
                for (DownloadInfoVo mInfoVo : book) {
                    mIds.add(mInfoVo.getId());
                    // Ids are compared as strings, so the video id is turned into its decimal text
                    // before the lookup.
                    if (mIds.contains(String.valueOf(mediaDetailVo.getVideo().getId()))) {
                        tv_down_load.setVisibility(View.INVISIBLE);
                    } else {
                        tv_down_load.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tv_down_load.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定广告状态
     *
     * @param adverVo
     */
    private void bindAdver(VideoAdverVo adverVo) {
        try {
            // Ads are only for states 3, 4 and 5; any other state, or a null adverVo, hides the
            // whole ads area.
            int i = UserTypeUtils.getVipState();
            if (i == 3 || i == 4 || i == 5) {

                if (adverVo != null) {
//版块1的广告类型
                    List<VideoAdverVo.PlaceType4Bean> place_type_4 = adverVo.getPlace_type_4();
//版块2的广告类型
                    List<VideoAdverVo.PlaceType6Bean> place_type_6 = adverVo.getPlace_type_6();

//加载版块1广告
                    if (place_type_4 == null || place_type_4.isEmpty()) {
                        // With no block-1 ads both rows are hidden but line_adver_all is left
                        // alone, since block 2 below can still make it visible.
                        line_adver1.setVisibility(View.GONE);
                        line_adver2.setVisibility(View.GONE);
                    } else {
                        line_adver_all.setVisibility(View.VISIBLE);
                        // One ad fills the first row and the second row goes INVISIBLE, keeping
                        // its space; with two or more, only the first two entries are shown and
                        // the rest are ignored.
                        if (place_type_4.size() == 1) {
                            line_adver1.setVisibility(View.VISIBLE);
                            line_adver2.setVisibility(View.INVISIBLE);
                            tv_adver_title1.setText(place_type_4.get(0).getTitle());
                            tv_adver_content1.setText(place_type_4.get(0).getContent());
                            // Glide applies CenterCrop first and then GlideRoundTransform with 8,
                            // loading the image asynchronously into the row's ImageView.
                            Glide.with(mContext)
                                    .load(place_type_4.get(0).getImgUrl())
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8))
                                    .into(image_adver1);
                        } else if (place_type_4.size() >= 2) {
                            line_adver1.setVisibility(View.VISIBLE);
                            line_adver2.setVisibility(View.VISIBLE);
                            tv_adver_title1.setText(place_type_4.get(0).getTitle());
                            tv_adver_content1.setText(place_type_4.get(0).getContent());
                            tv_adver_title2.setText(place_type_4.get(1).getTitle());
                            tv_adver_content2.setText(place_type_4.get(1).getContent());
                            Glide.with(mContext)
                                    .load(place_type_4.get(0).getImgUrl())
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8))
                                    .into(image_adver1);
                            Glide.with(mContext)
                                    .load(place_type_4.get(1).getImgUrl())
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8))
                                    .into(image_adver2);
                        }
                    }
//判断是否加载版块2广告
                    if (place_type_6 == null || place_type_6.isEmpty()) {
                        tv_go_adver.setVisibility(View.GONE);
                    } else {
                        line_adver_all.setVisibility(View.VISIBLE);
                        tv_go_adver.setVisibility(View.VISIBLE);
                        // Only the first block-2 entry is used, both for the text shown here and
                        // for the click below.
                        tv_go_adver.setText(place_type_6.get(0).getContent());
                    }
//设置广告的跳转监听
                    line_adver1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each click reads the list captured when bindAdver ran and passes
                            // that entry's content type, content id and http url to CommonNavi.
                            CommonNavi.naviTo(place_type_4.get(0).getContent_type(), place_type_4.get(0).getContent_id(), place_type_4.get(0).getHttpUrl());
                        }
                    });
                    line_adver2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonNavi.naviTo(place_type_4.get(1).getContent_type(), place_type_4.get(1).getContent_id(), place_type_4.get(1).getHttpUrl());
                        }
                    });
                    tv_go_adver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonNavi.naviTo(place_type_6.get(0).getContent_type(), place_type_6.get(0).getContent_id(), place_type_6.get(0).getHttpUrl());
                        }
                    });
                } else {
                    line_adver_all.setVisibility(View.GONE);
                }
            } else {
                line_adver_all.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindTags(MediaDetailVo mediaDetailVo) {
        // Tags are joined with commas, so ["a", "b"] shows as "a,b"; a null or empty list hides
        // the tag view.
        if (mediaDetailVo.getTags() == null || mediaDetailVo.getTags().isEmpty()) {
            mTvMediaTag.setVisibility(View.GONE);
        } else {
            mTvMediaTag.setVisibility(View.VISIBLE);
            mTvMediaTag.setText(TextUtils.join(",", mediaDetailVo.getTags()));

        }
    }

    private void bindComments(MediaDetailVo mediaDetailVo) {
        mediaDetailVo.getComments();

    }

    private void bindMediaCourseData() {
        int i = UserTypeUtils.getVipState();
        // Reads from the field, so it relies on bindData having stored the detail object first.
        MediaTopicInfoVo mediaTopicInfoVo = mMediaDetailVo.getTopicInfo();
        if (mediaTopicInfoVo == null) {
            mViewCourseInfo.setVisibility(View.GONE);
        } else {
            mViewCourseInfo.setVisibility(View.VISIBLE);
            mTvMediaTopicTitle.setText(mediaTopicInfoVo.getName());
            List<MediaCourse> courses = mediaTopicInfoVo.getCourses();
            if (courses == null || courses.isEmpty()) {
                mViewTopicCoursesNumInfo.setVisibility(View.GONE);
                mViewTopicCourseMoreInfo.setVisibility(View.GONE);
            } else {
                mViewTopicCoursesNumInfo.setVisibility(View.VISIBLE);
                mViewTopicCourseMoreInfo.setVisibility(View.VISIBLE);
                // The total counts every course in the topic, not just the slice shown; a topic of
                // 12 courses fills the format string with 12.
                mTvTopicCoursesTotalNum.setText(itemView.getContext().getString(R.string.total_courses_num_format, courses.size()));
                // The tv_down_load click sets this flag to true, so once the user has tapped
                // download the image_down marker stays hidden on every later bind.
                boolean isDownClick = SpUtils.getBoolean(mContext, "vedio_down_click", false);
                if (isDownClick == true) {
                    image_down.setVisibility(View.GONE);
                } else {
                    image_down.setVisibility(View.VISIBLE);
                }
                // If the selected slice is not in the slice list, the course rows are left as
                // they are. A null slice list is handled by updateCourseList.
                List<List<MediaCourse>> slicesCourses = mediaTopicInfoVo.getSlicesCourses();
                // indexOf uses equals, so a slice whose courses equal getSelectCourses element by
                // element matches, and the first such slice wins; -1 means no match.
                int selectedSliceIndex = slicesCourses == null ? -1 : slicesCourses.indexOf(mediaTopicInfoVo.getSelectCourses());
                if (slicesCourses == null || selectedSliceIndex >= 0) {
                    updateCourseList(selectedSliceIndex);
                }
                // States 1 and 2 get the description fully expanded, states 3 to 5 keep the course
                // block visible, and every other state hides the course block, overriding the
                // VISIBLE set above.
                if (i == 1 || i == 2) {
                    setImage();
                }

                if (i == 3 || i == 4 || i == 5) {
                    mViewCourseInfo.setVisibility(View.VISIBLE);
                } else {
                    mViewCourseInfo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Rebuilds the course rows for one slice, one inflated row per course; whenever the slice list
     * is non-null the index has to be a valid slice index.
     */
    private void updateCourseList(int selectedSliceIndex) {
        List<List<MediaCourse>> slicesCourses = mMediaDetailVo.getTopicInfo().getSlicesCourses();
        if (slicesCourses == null) {
            mViewTopicCourseMoreInfo.setVisibility(View.GONE);
        } else {
            List<MediaCourse> currentCourses = slicesCourses.get(selectedSliceIndex);
            // The "more" entry only appears when there is more than one slice to choose from.
            mViewTopicCourseMoreInfo.setVisibility(slicesCourses.size() > 1 ? View.VISIBLE : View.GONE);
            // Clearing first stops rows from piling up when the list is rebuilt for another slice.
            mViewContainerTopicCourses.removeAllViews();
            for (int i = 0; i < currentCourses.size(); i++) {
                final MediaCourse mediaCourse = currentCourses.get(i);
                final View viewCourse = mLayoutInflater.inflate(R.layout.segment_media_play_slice, mViewContainerTopicCourses, false);
                //noinspection ConstantConditions
                TextView tvMediaTitle = ((TextView) viewCourse.findViewById(R.id.tv_media_slice_title));
                TextView tvTotalDuration = ((TextView) viewCourse.findViewById(R.id.tv_media_total_duration));
                TextView tvSliceTopicTitle = ((TextView) viewCourse.findViewById(R.id.tv_media_slice_topic_title));
                // 每个分段 5 节课
                final int serialNum = selectedSliceIndex * 5 + i + 1;
                // The row whose id equals the current video's id is the one playing: it shows its
                // plain title in red with a playing arrow, while other rows show the numbered
                // title in the main color with no icon.
                if (TextUtils.equals(mediaCourse.getId(), String.valueOf(mMediaDetailVo.getVideo().getId()))) {
                    tvMediaTitle.setText(mediaCourse.getTitle());
                    tvMediaTitle.setTextColor(mContext.getResources().getColor(R.color.base_update_red));
                    tvMediaTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_playing_arrow, 0, 0, 0);
                } else {
                    tvMediaTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_main));
                    tvMediaTitle.setText(itemView.getContext().getString(R.string.course_selection_title_format, serialNum, mediaCourse.getTitle()));
                    tvMediaTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                tvSliceTopicTitle.setText(mMediaDetailVo.getTopicInfo().getName());
                // The duration field shows whatever getVideo returns for the course, as text.
                tvTotalDuration.setText(mediaCourse.getVideo());
                viewCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSelectionMediaClickListener != null) {
                            // The topic visit is only recorded when a listener is set, just before
                            // that listener is told.
                            MediaVideoHeaderViewHolder.this.gioEvarTopic(mMediaDetailVo.getTopicInfo().getId());
                            mOnSelectionMediaClickListener.onClick(v, serialNum - 1, 0);
                        }
                    }
                });
                mViewContainerTopicCourses.addView(viewCourse);
            }
        }
    }

    /**
     * Sets the GrowingIO variable topic_visit to "topic-" followed by the id, so id 42 gives
     * "topic-42"; any exception is printed and swallowed.
     */
    private void gioEvarTopic(String s) {
        try {
            GrowingIO instance = GrowingIO.getInstance();
            instance.setEvar("topic_visit", "topic-" + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for all listed ids, dispatched on the clicked view's id; most branches pass the
     * adapter position so the owner can find the row.
     */
    @OnClick({R.id.tv_change_media_type, R.id.tv_feedback, R.id.tv_collect, R.id.iv_media_desc_expand,
            R.id.tv_share, R.id.tv_new_share, R.id.tv_play_all, R.id.view_course_more_info, R.id.tv_down_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_media_type:
                if (mOnChangeMediaTypeClickListener != null) {
                    mOnChangeMediaTypeClickListener.onClick(view, getAdapterPosition());
                }
                break;
            case R.id.tv_down_load:
                if (mOnDownLoadListenner != null) {
                    // The flag is written before the listener runs, and only when a listener is
                    // set; bindMediaCourseData reads it to keep image_down hidden.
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
            // Both share views go to the same share listener with the same adapter position.
            case R.id.tv_new_share:
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onClick(view, getAdapterPosition());
                }
                break;
            case R.id.tv_feedback:
                // Feedback needs no listener and navigates straight to its route through ARouter.
                ARouter.getInstance().build("/sayxs/FeedBackWebActivity").navigation();
                break;
            case R.id.tv_collect:
                if (mOnCollectClickListener != null) {
                    mOnCollectClickListener.onClick(view, getAdapterPosition());
                }
                // Redraws from the stored status, so the view only shows a change if the listener
                // updated the status on this same MediaDetailVo before returning.
                if (mMediaDetailVo != null) {
                    updateCollectionView(mMediaDetailVo.isUserCollectionStatus());
                }
                break;
            case R.id.iv_media_desc_expand:
                // A max of exactly 2 means collapsed, so this toggles: expand to all lines with
                // the top arrow, or go back to 2 lines with the bottom arrow.
                if (mTvMediaDesc.getMaxLines() == 2) {
                    setImage();
                } else {
                    mTvMediaDesc.setMaxLines(2);
                    Bitmap bitmap = ImageCustomUtils.readBitMap(mContext, R.mipmap.new_expand_bottom);//根据图片文件获得bitmap
                    iv_media_desc_expand.setImageBitmap(bitmap);
                }
                break;
            case R.id.tv_play_all:
                if (mOnSelectionMediaClickListener != null) {
                    // Play-all always starts at position 0 and marks itself with 1 as the last
                    // argument.
                    mOnSelectionMediaClickListener.onClick(view, 0, 1);
                }
                break;

            case R.id.view_course_more_info:
                if (mOnChooseSelectionClickListener != null) {
                    mOnChooseSelectionClickListener.onClick(view, getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lifts the line limit on the description and swaps in the top arrow; the toggle treats any
     * max other than 2 as expanded.
     */
    private void setImage() {
        mTvMediaDesc.setMaxLines(Integer.MAX_VALUE);
        Bitmap bitmap = ImageCustomUtils.readBitMap(mContext, R.mipmap.new_expand_top);//根据图片文件获得bitmap
        iv_media_desc_expand.setImageBitmap(bitmap);
    }

    public void setOnShareClickListener(OnCompatClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }

    public void setOnCollectClickListener(OnCompatClickListener onCollectClickListener) {
        this.mOnCollectClickListener = onCollectClickListener;
    }

    public void setOnChangeMediaTypeClickListener(OnCompatClickListener onChangeMediaTypeClickListener) {
        mOnChangeMediaTypeClickListener = onChangeMediaTypeClickListener;
    }

    public void setOnChooseSelectionClickListener(OnCompatClickListener onChooseSelectionClickListener) {
        mOnChooseSelectionClickListener = onChooseSelectionClickListener;
    }

    public void setOnSelectionMediaClickListener(OnCompatParamsClickListener onSelectionMediaClickListener) {
        mOnSelectionMediaClickListener = onSelectionMediaClickListener;
    }


    /**
     * Replaces any earlier download listener; passing null also stops the download click from
     * writing its flag.
     */
    public void setmOnDownLoadListenner(OnCompatClickListener mOnDownLoadListenners) {
        this.mOnDownLoadListenner = mOnDownLoadListenners;
    }

    /**
     * setCompoundDrawables does not size the drawable itself, so each branch sets its bounds to
     * the drawable's minimum size first.
     */
    private void updateCollectionView(boolean isUserCollected) {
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

    /**
     * Redraws the course rows for whichever slice now equals getSelectCourses; call it only after
     * bindData, since mMediaDetailVo is read without a null check. If several slices are equal,
     * each is drawn in turn and the last one stays; if none match, the rows are left unchanged.
     */
    public void updateSelectedCourses() {
        MediaTopicInfoVo topicInfo = mMediaDetailVo.getTopicInfo();
        if (topicInfo != null) {
            List<List<MediaCourse>> slicesCourses = topicInfo.getSlicesCourses();
            if (slicesCourses != null) {
                for (int i = 0; i < slicesCourses.size(); i++) {
                    if (slicesCourses.get(i).equals(topicInfo.getSelectCourses())) {
                        updateCourseList(i);
                    }
                }
            }
        }
    }
}
