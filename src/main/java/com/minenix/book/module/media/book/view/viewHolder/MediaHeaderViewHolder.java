/*
 * Binds the header row of a media detail list: the title, an expandable introduction, the view
 * count, collect and share actions, same-type recommendations, ad slots, a self-test list and a
 * download button. bindData picks the video or audio item by mediaDetailType and fills these
 * views. It hides the ad, test and download areas, then calls bindAdver, bindDownState and
 * bindTestLists, and each of these reveals its own area. UserTypeUtils.getVipState() gates several
 * areas: states 1 and 2 hide the ads, tests and recommendations, and states 1 and 4 expand the
 * introduction. Clicks go to the presenter, the share listener, the download listener passed to
 * setmOnDownLoadListenner, or ARouter routes.
 */
package com.minenix.book.module.media.book.view.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.minenix.book.R;
import com.minenix.book.common.CommonNavi;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaDetailinfoVo;
import com.minenix.book.entity.MediaItemVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.media.book.contract.MediaDetailContract;
import com.minenix.book.module.media.book.view.adapter.MediaDetailAdapter;
import com.minenix.book.module.media.book.view.adapter.MediaSameRecommandAdapter;
import com.minenix.book.module.media.course.view.video.TestSelfAdapter;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.glide.GlideRoundTransform;
import com.minenix.book.widget.textview.EllipsezeTextView;

import java.util.ArrayList;
import java.util.List;

public class MediaHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Context given by the creator. It is used for Glide loads, SpUtils storage, the share-hint
     * strings and the test list's layout manager.
     */
    private Context mContext;
    LinearLayout line_adver_all;
    LinearLayout line_adver1;
    LinearLayout line_adver2;
    TextView tv_go_adver;
    TextView tv_adver_content2;
    TextView tv_adver_title2;
    TextView tv_adver_content1;
    TextView tv_adver_title1;
    ImageView image_adver2;
    ImageView image_adver1;
    TextView tv_more_test;
    RecyclerView recyclerview_zice;
    TextView tv_down_load;
    LinearLayout line_twos;
    // 分割线
    View line3;
    ImageView image_down;

    /**
     * Container of the recommendation list. It is hidden, with its title and the divider line3,
     * when the VIP state is 1 or 2.
     */
    View fl_recommand_media_container;
    TextView mMediaTitleTV;
    TextView mWatchCountTV;
    TextView mCollectionTV;
    TextView mShareTV;
    TextView tv_new_share;
    EllipsezeTextView mMediaSimpleIntroduceTV;
    TextView mMediaSameRecommandTitleTV;
    RecyclerView mRecommandMediaRV;
    TextView mRecommandMediaTV;
    TextView mRecommandCommentTV;
    /**
     * Collapse control for the introduction. It is shown when the ellipsis span is clicked or for
     * VIP states 1 and 4, and it hides itself after setting the description again.
     */
    View mViewPackup;

    private MediaSameRecommandAdapter mMediaSameRecommandAdapter;
    /**
     * The mediaDetailType that the current recommendation adapter was built for. Each bind
     * compares against it to decide whether to build a new adapter.
     */
    private int mRecommandMediaType;
    TextView mMediaSimpleIntroducetTitleTV;
    private TestSelfAdapter testSelfAdapter;

    /**
     * Backing list for the self-test adapter; bindTestLists hands this same list to every
     * TestSelfAdapter it creates.
     */
    private List<MediaDetailinfoVo.TestListBean> mTests = new ArrayList<>();

    /**
     * Looks up every child view once, so later bindData calls only set content and visibility. The
     * recommendation list gets a horizontal LinearLayoutManager, so its items scroll sideways.
     */
    public MediaHeaderViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        line_adver_all = (LinearLayout) itemView.findViewById(R.id.line_adver_all);
        line_adver1 = (LinearLayout) itemView.findViewById(R.id.line_adver1);
        line_adver2 = (LinearLayout) itemView.findViewById(R.id.line_adver2);
        tv_go_adver = (TextView) itemView.findViewById(R.id.tv_go_adver);
        tv_adver_content2 = (TextView) itemView.findViewById(R.id.tv_adver_content2);
        tv_adver_title2 = (TextView) itemView.findViewById(R.id.tv_adver_title2);
        tv_adver_content1 = (TextView) itemView.findViewById(R.id.tv_adver_content1);
        tv_adver_title1 = (TextView) itemView.findViewById(R.id.tv_adver_title1);
        image_adver2 = (ImageView) itemView.findViewById(R.id.image_adver2);
        image_adver1 = (ImageView) itemView.findViewById(R.id.image_adver1);
        tv_more_test = (TextView) itemView.findViewById(R.id.tv_more_test);
        recyclerview_zice = (RecyclerView) itemView.findViewById(R.id.recyclerview_zice);
        tv_down_load = (TextView) itemView.findViewById(R.id.tv_down_load);
        line_twos = (LinearLayout) itemView.findViewById(R.id.line_twos);
        line3 = (View) itemView.findViewById(R.id.line3);
        image_down = (ImageView) itemView.findViewById(R.id.image_down);
        fl_recommand_media_container = itemView.findViewById(R.id.fl_recommand_media_container);
        mMediaTitleTV = (TextView) itemView.findViewById(R.id.tv_media_title);
        mWatchCountTV = (TextView) itemView.findViewById(R.id.tv_watch_count);
        mCollectionTV = (TextView) itemView.findViewById(R.id.tv_collection);
        mShareTV = (TextView) itemView.findViewById(R.id.tv_share);
        tv_new_share = (TextView) itemView.findViewById(R.id.tv_new_share);
        mMediaSimpleIntroduceTV = (EllipsezeTextView) itemView.findViewById(R.id.tv_media_simple_introduce);
        mMediaSameRecommandTitleTV = (TextView) itemView.findViewById(R.id.tv_media_same_recommand);
        mRecommandMediaRV = (RecyclerView) itemView.findViewById(R.id.rv_recommand_media);
        mRecommandMediaTV = (TextView) itemView.findViewById(R.id.tv_empty_recommand_media);
        mRecommandCommentTV = (TextView) itemView.findViewById(R.id.tv_empty_recommand_comment);
        mViewPackup = (View) itemView.findViewById(R.id.tv_packup);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecommandMediaRV.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommandMediaRV.setLayoutManager(layoutManager);
        mMediaSimpleIntroducetTitleTV = (TextView) itemView.findViewById(R.id.tv_media_simple_introduce_title);
        // Only the feedback view is routed to this holder's onClick; every other click gets its
        // own listener in bindData.
        itemView.findViewById(R.id.tv_feedback).setOnClickListener(this);
    }

    /**
     * Fills the header from mediaDetailVo; mediaDetailType 0 selects the video item and any other
     * value selects the audio item. A null mediaDetailVo leaves every view unchanged. If any step
     * throws, the exception is printed and the bind stops there, so the later sections keep
     * whatever state they had before.
     */
    public void bindData(Context context,
                         final MediaDetailVo mediaDetailVo,
                         int mediaDetailType,
                         final MediaDetailContract.Presenter presenter,
                         boolean hasComment,
                         int pageType, MediaDetailAdapter.OnShareClickListener onShareClickListener
            , VideoAdverVo adverVos) {
        try {
            if (mediaDetailVo != null) {
                Resources resources = mMediaTitleTV.getContext().getResources();
                final MediaItemVo mediaVo = mediaDetailType == 0 ? mediaDetailVo.getVideo() : mediaDetailVo.getAudio();
                // A missing media item skips the title and introduction, but the recommendations,
                // counts, actions and other sections still bind.
                if (mediaVo != null) {
                    mViewPackup.setVisibility(View.GONE);
                    mMediaTitleTV.setText(mediaVo.getTitle());
                    // Clicking the ellipsis span reveals the collapse control. Clicking that
                    // control sets the same description text again and hides the control.
                    mMediaSimpleIntroduceTV.setSpanClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPackup.setVisibility(View.VISIBLE);
                        }

                    }).setTextString(mediaVo.getDescription());
                    mViewPackup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMediaSimpleIntroduceTV.setTextString(mediaVo.getDescription());
                            mViewPackup.setVisibility(View.GONE);
                        }
                    });
                    // VIP states 1 and 4 get setMaxShow on the introduction right away, with the
                    // collapse control already visible.
                    if (UserTypeUtils.getVipState() == 1 || UserTypeUtils.getVipState() == 4) {
                        mViewPackup.setVisibility(View.VISIBLE);
                        mMediaSimpleIntroduceTV.setMaxShow();
                    }
                }
                mMediaSimpleIntroducetTitleTV.setText(mediaDetailType == 0 ? R.string.video_simple_introduce_title : R.string.audio_simple_introduce_title);
                mMediaSameRecommandTitleTV.setText(resources.getString(R.string.same_media_video_recommand));
                // Copying into a fresh list turns a null recommendation source into an empty list,
                // so the empty-state text is shown instead of the list.
                List<BooksVo> relativeRecommends = new ArrayList<>();
                if (mediaDetailVo.getRelativeRecommends() != null) {
                    relativeRecommends.addAll(mediaDetailVo.getRelativeRecommends());
                }
                if (relativeRecommends == null || relativeRecommends.isEmpty()) {
                    mRecommandMediaRV.setVisibility(View.GONE);
                    mRecommandMediaTV.setVisibility(View.VISIBLE);
                } else {
                    mRecommandMediaRV.setVisibility(View.VISIBLE);
                    mRecommandMediaTV.setVisibility(View.GONE);
                    // The adapter is created once per holder and media type. Later binds only pass
                    // it new data, so a recycled holder keeps the same adapter on the RecyclerView.
                    if (mMediaSameRecommandAdapter == null || mRecommandMediaType != mediaDetailType) {
                        mRecommandMediaType = mediaDetailType;
                        mMediaSameRecommandAdapter = new MediaSameRecommandAdapter(context, relativeRecommends, mediaDetailType);
                        mRecommandMediaRV.setAdapter(mMediaSameRecommandAdapter);
                    } else {
                        mMediaSameRecommandAdapter.updateData(relativeRecommends);
                    }
                }
                // The empty-comment hint is visible only when hasComment is false.
                mRecommandCommentTV.setVisibility(hasComment ? View.GONE : View.VISIBLE);
                mWatchCountTV.setText(String.format(resources.getString(R.string.play_count_format), mediaDetailVo.getViews()));
                boolean isUserCollected = mediaDetailVo.isUserCollectionStatus();
                updateCollectionView(resources, isUserCollected);
                mCollectionTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no stored user token, the click only opens the routed activity and
                        // leaves the collection state untouched.
                        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                            //先登陆
                            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                        } else {
                            //收藏
                            mediaDetailVo.setUserCollectionStatus(!mediaDetailVo.isUserCollectionStatus());
                            // The model is flipped first and the action comes from the new state.
                            // For example, an item that was collected becomes uncollected and
                            // gives "dislike". The toast and the redrawn view appear at once,
                            // without waiting on presenter.updateCollectionStatus.
                            String action = null;
                            if (mediaDetailVo.isUserCollectionStatus()) {
                                action = "like";
                            } else {
                                action = "dislike";
                            }
                            if (action.equals("like")) {
                                ToastUtils.showToast("添加收藏成功");
                            } else {
                                ToastUtils.showToast("取消收藏成功");
                            }


                            presenter.updateCollectionStatus(action);
                            updateCollectionView(resources, mediaDetailVo.isUserCollectionStatus());
                        }

                    }
                });

                // Both share views forward to the same onShareClickListener passed into bindData.
                mShareTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareClickListener.onShareClick();
                    }
                });
                tv_new_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareClickListener.onShareClick();
                    }
                });

                //广告、自测题、下载等区域先隐藏
                line_adver_all.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the download button's space in the layout while
                // bindDownState decides whether to show it.
                tv_down_load.setVisibility(View.INVISIBLE);
                line_twos.setVisibility(View.GONE);
                image_down.setVisibility(View.GONE);
                // Each helper runs after the hiding above, so it only has to reveal its own area;
                // an area its helper does not reveal stays hidden.
                bindAdver(adverVos);
                bindDownState(mediaDetailVo);
                bindTestLists(mediaDetailVo);
                // The click does nothing until setmOnDownLoadListenner has been called. With a
                // listener set, it passes the holder's adapter position and stores true under the
                // key vedio_down_click in SpUtils.
                tv_down_load.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDownLoadListenner != null) {
                            mOnDownLoadListenner.onClick(v, getAdapterPosition());
                            SpUtils.putBoolean(mContext, "vedio_down_click", true);
                        }
                    }
                });
                // The VIP state is read again here. The recommendation container, its title, the
                // divider and the share hint text follow the same rule as bindAdver and
                // bindTestLists: states 1 and 2 hide, any other state shows.
                int vipType = UserTypeUtils.getVipState();
                if (vipType == 1 || vipType == 2) {
                    fl_recommand_media_container.setVisibility(View.GONE);
                    mMediaSameRecommandTitleTV.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    mShareTV.setText(mContext.getResources().getString(R.string.video_share_tips_not_vip));
                } else {
                    fl_recommand_media_container.setVisibility(View.VISIBLE);
                    mMediaSameRecommandTitleTV.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    mShareTV.setText(mContext.getResources().getString(R.string.video_share_tips));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Null until setmOnDownLoadListenner is called; the download click checks it before use.
     */
    private OnCompatClickListener mOnDownLoadListenner;

    public void setmOnDownLoadListenner(OnCompatClickListener mOnDownLoadListenners) {
        mOnDownLoadListenner = mOnDownLoadListenners;
    }

    /**
     * Shows the download button unless the current video item's id is in the download list saved
     * in SpUtils. Ids are added to mIds as the loop runs, so once a match is found every later
     * pass stays INVISIBLE. For example, saved ids [a, b] with video b give VISIBLE after a and
     * INVISIBLE after b. An empty or missing list shows the button.
     */
    private void bindDownState(MediaDetailVo mediaDetailVo) {
        try {
            List<DownloadInfoVo> book = SpUtils.getList(mContext, SpUtils.DOWN_LIST_BOOK);
            if (book != null && book.size() > 0) {
                List<String> mIds = new ArrayList<>();
                for (DownloadInfoVo downloadInfoVo : book) {
                    mIds.add(downloadInfoVo.getId());
                    if (mIds.contains(String.valueOf(mediaDetailVo.getVideo().getId()))) {
                        tv_down_load.setVisibility(View.INVISIBLE);

                    } else {
                        tv_down_load.setVisibility(View.VISIBLE);
                        continue;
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
     * Fills the two ad slots from place_type_4 and the text link from place_type_6. The outer ad
     * area becomes visible when either list has items, and VIP states 1 and 2 keep it hidden.
     */
    private void bindAdver(VideoAdverVo adverVo) {
        try {
            int vipType = UserTypeUtils.getVipState();
            if (vipType == 1 || vipType == 2) {
                line_adver_all.setVisibility(View.GONE);
            } else {
                if (adverVo != null) {
                    final List<VideoAdverVo.PlaceType4Bean> place_type_4 = adverVo.getPlace_type_4();
                    final List<VideoAdverVo.PlaceType6Bean> place_type_6 = adverVo.getPlace_type_6();
                    if (place_type_4 == null || place_type_4.isEmpty()) {
                        line_adver1.setVisibility(View.GONE);
                        line_adver2.setVisibility(View.GONE);
                    } else {
                        //广告位
                        line_adver_all.setVisibility(View.VISIBLE);
                        // One item fills the first slot and makes the second INVISIBLE, so its
                        // space stays reserved. Two or more items fill both slots, and items after
                        // the second are ignored.
                        if (place_type_4.size() == 1) {
                            line_adver1.setVisibility(View.VISIBLE);
                            line_adver2.setVisibility(View.INVISIBLE);
                            tv_adver_title1.setText(place_type_4.get(0).getTitle());
                            tv_adver_content1.setText(place_type_4.get(0).getContent());
                            // Glide applies CenterCrop first and then GlideRoundTransform, so the
                            // image is cropped before it is rounded.
                            Glide.with(mContext).load(place_type_4.get(0).getImgUrl())
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8)).into(image_adver1);
                        } else if (place_type_4.size() >= 2) {
                            line_adver1.setVisibility(View.VISIBLE);
                            line_adver2.setVisibility(View.VISIBLE);
                            tv_adver_title1.setText(place_type_4.get(0).getTitle());
                            tv_adver_content1.setText(place_type_4.get(0).getContent());
                            tv_adver_title2.setText(place_type_4.get(1).getTitle());
                            tv_adver_content2.setText(place_type_4.get(1).getContent());
                            Glide.with(mContext).load(place_type_4.get(0).getImgUrl())
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8)).into(image_adver1);
                            Glide.with(mContext).load(place_type_4.get(1).getImgUrl())
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8)).into(image_adver2);
                        }
                    }

                    // Only the first place_type_6 entry is used, and its content becomes the link
                    // text.
                    if (place_type_6 == null || place_type_6.isEmpty()) {
                        tv_go_adver.setVisibility(View.GONE);
                    } else {
                        line_adver_all.setVisibility(View.VISIBLE);
                        tv_go_adver.setVisibility(View.VISIBLE);
                        tv_go_adver.setText(place_type_6.get(0).getContent());
                    }

                    // Each click listener reads the lists captured at this bind. It navigates
                    // through CommonNavi with its own entry's content type, content id and HTTP
                    // URL.
                    line_adver1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonNavi.naviTo(
                                    place_type_4.get(0).getContent_type(),
                                    place_type_4.get(0).getContent_id(),
                                    place_type_4.get(0).getHttpUrl());
                        }
                    });
                    line_adver2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonNavi.naviTo(
                                    place_type_4.get(1).getContent_type(),
                                    place_type_4.get(1).getContent_id(),
                                    place_type_4.get(1).getHttpUrl());
                        }
                    });
                    tv_go_adver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonNavi.naviTo(
                                    place_type_6.get(0).getContent_type(),
                                    place_type_6.get(0).getContent_id(),
                                    place_type_6.get(0).getHttpUrl());
                        }
                    });
                } else {
                    // A null ad object leaves the whole ad area hidden.
                    line_adver_all.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * For VIP states 1 and 2 the test area is hidden and nothing else is set. For any other state,
     * a non-null mediaDetailVo gets a fresh TestSelfAdapter over mTests and a vertical layout
     * manager on every bind. The more-tests link is always wired to open the routed test list
     * screen.
     */
    private void bindTestLists(MediaDetailVo mediaDetailVo) {
        int vipType = UserTypeUtils.getVipState();
        if (vipType == 1 || vipType == 2) {
            line_twos.setVisibility(View.GONE);
            return;
        } else {
            if (mediaDetailVo != null) {
                testSelfAdapter = new TestSelfAdapter(mTests);
                recyclerview_zice.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerview_zice.setAdapter(testSelfAdapter);
            }
            tv_more_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/sayxs/TestsListActivity").navigation();
                }
            });
        }
    }

    /**
     * Switches the collect view between its collected and uncollected icon, label and colour.
     * setBounds is needed because setCompoundDrawables draws with the drawable's existing bounds,
     * and a drawable without bounds would draw nothing.
     */
    private void updateCollectionView(Resources resources, boolean isUserCollected) {
        if (isUserCollected) {
            Drawable drawable = resources.getDrawable(R.mipmap.video_love_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectionTV.setCompoundDrawables(drawable, null, null, null);
            mCollectionTV.setText(resources.getString(R.string.has_collected));
            mCollectionTV.setTextColor(resources.getColor(R.color.pink));
        }else {
            Drawable drawable = resources.getDrawable(R.mipmap.ic_collect_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectionTV.setCompoundDrawables(drawable, null, null, null);
            mCollectionTV.setText(resources.getString(R.string.collection));
            mCollectionTV.setTextColor(resources.getColor(R.color.text_color));
        }
    }

    /**
     * Only the feedback view is registered with this listener, so any other id falls through to
     * default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback:
                ARouter.getInstance().build("/sayxs/FeedBackWebActivity").navigation();
                break;
            default:
                break;
        }
    }
}
