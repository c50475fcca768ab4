/*
 * Drives an audio detail list: position 0 is a header that hosts the player, each middle row shows
 * one comment, and the last row is a loading footer. A MediaManager is built together with the
 * first header holder and handles playback, and the lifecycle methods here forward to it.
 * notifyDataSetChanged(id, detail, autoPlay, adverVo) stores new media and marks it changed, so
 * the next header bind stops the manager and initialises it again. updateComentList only swaps the
 * comments and leaves playback running. Click listeners are handed to holders when those holders
 * are created, so set them before the list is first laid out.
 */
package com.minenix.book.module.media.course.view.audio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.media.course.view.MediaNewCommentViewHolder;
import com.minenix.book.module.media.manager.MediaManager;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MediaAudioAdapter extends BaseRecyclerAdapter {

    /**
     * Filled in place by updateComentList, so this field keeps the list it starts with.
     */
    private List<CommentVo> mCommentVoList = new ArrayList<>();
    /**
     * Replaced each time a header holder is created; updateSelectedCourses and getPlay reach the
     * header through it.
     */
    private MediaAudioHeaderViewHolder mMediaAudioHeaderViewHolder;
    /**
     * The footer has no constant; getItemViewType returns -233 for it.
     */
    private final int HEADER_TYPE = 1;
    private final int COMMENT_TYPE = 2;
    /**
     * Read only inside onCreateViewHolder, so a listener set after the matching holder exists does
     * not reach that holder.
     */
    private OnCompatClickListener mOnShareClickListener,
    //切换音频播放方式
    mOnChangeMediaTypeClickListener,
    mOnChooseSelectionClickListener,
    //点赞
    mOnDingClickListener,
    //收藏
    mOnCollectClickListener,
    //下载
    mOnDownLoadListenner;

    private OnCompatParamsClickListener mOnSelectionMediaClickListener;
    private MediaDetailVo mMediaDetailVo;
    private MediaManager.MediaLifeCircleListener mMediaLifeCircleListener;
    private MediaManager mMediaManager;
    private String mId;
    private boolean mAutoPlay;
    /**
     * Resume position: it is passed to the manager when the manager is created, and a value above
     * 0 makes the next header bind start playback; that bind then resets it to 0.
     */
    private long mLastPlayPosition;
    private VideoAdverVo adverVos;
    private CommonFooterViewHolder commonFooterViewHolder;
    /**
     * Set on the first play click, so gioPlayTrack sends its event at most once per adapter.
     */
    private boolean mPlayed;
    /**
     * Set by notifyDataSetChanged(id, ...) and cleared by the first header bind that has media
     * data.
     */
    private boolean mMediaChanged;

    /**
     * Auto play starts off, so nothing plays until media arrives with autoPlay set or a resume
     * position above 0 is present.
     */
    public MediaAudioAdapter(Context context, long lastPlayPosition) {
        super(context);
        mLastPlayPosition = lastPlayPosition;
        mAutoPlay = false;
    }

    /**
     * Rebinds every row; mMediaChanged makes the header bind restart the manager with the new
     * media.
     */
    public void notifyDataSetChanged(String id, MediaDetailVo mediaDetailVo, boolean autoPlay,VideoAdverVo adverVo) {
        mId = id;
        mMediaDetailVo = mediaDetailVo;
        mAutoPlay = autoPlay;
        mMediaChanged = true;
        adverVos=adverVo;
        notifyDataSetChanged();
    }

    /**
     * Stores the id only; the manager gets it on the next header bind, which calls setId.
     */
    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The header type is used only at position 0.
        if (viewType == HEADER_TYPE) {
            mMediaAudioHeaderViewHolder = new MediaAudioHeaderViewHolder(getContext(), getLayoutInflater().inflate(R.layout.item_media_new_audio_header, parent, false));
            // The manager is built only once. A later header holder only passes the current id to
            // it, and the manager keeps the player views it was built with.
            if (mMediaManager == null) {
                // The context must be an Activity, or this cast throws ClassCastException.
                mMediaManager = new MediaManager((Activity) getContext(), mMediaAudioHeaderViewHolder.mSAYXSExoPlayerView,
                        0, 1, mId, mMediaAudioHeaderViewHolder.mChargeForVipContainer, mMediaAudioHeaderViewHolder.mJoinMember1TV);
                // The outer listener is read when playback ends, so it may be set after the
                // manager is built.
                mMediaManager.setMediaLifeCircleListener(new MediaManager.MediaLifeCircleListener() {
                    @Override
                    public void onEnd() {
                        if (mMediaLifeCircleListener != null) {
                            mMediaLifeCircleListener.onEnd();
                        }
                    }
                });
                mMediaManager.setAudioPlayPauseIV(mMediaAudioHeaderViewHolder.mIvAudioPalyBtn, mMediaAudioHeaderViewHolder.mIvAudioStopBtn);
                mMediaAudioHeaderViewHolder.setOnChangeMediaTypeClickListener(mOnChangeMediaTypeClickListener);
                mMediaAudioHeaderViewHolder.setOnShareClickListener(mOnShareClickListener);
                mMediaAudioHeaderViewHolder.setOnCollectClickListener(mOnCollectClickListener);
                mMediaAudioHeaderViewHolder.setmOnDownLoadListenner(mOnDownLoadListenner);
                // Playback is started first, then the analytics event is sent.
                mMediaAudioHeaderViewHolder.setOnPlayClickListener(new OnCompatClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        mMediaManager.play();
                        gioPlayTrack();
                    }
                });
                mMediaAudioHeaderViewHolder.setOnStopClickListener(new OnCompatClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        mMediaManager.onPause();
                    }
                });
                mMediaAudioHeaderViewHolder.setOnChooseSelectionClickListener(mOnChooseSelectionClickListener);
                mMediaAudioHeaderViewHolder.setOnSelectionMediaClickListener(mOnSelectionMediaClickListener);
                mMediaAudioHeaderViewHolder.setOnJoinMemberClickListener(new OnCompatClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        onJoinMemberClick();
                    }
                });
                // Gives the manager the resume position before the first bind calls play.
                mMediaManager.setMediaDetailPlayProgress(mLastPlayPosition);
            } else {
                mMediaManager.setId(mId);
            }
            viewHolder = mMediaAudioHeaderViewHolder;
        } else if (viewType == COMMENT_TYPE) {
            MediaNewCommentViewHolder mediaCommentViewHolder = new MediaNewCommentViewHolder(getLayoutInflater().inflate(R.layout.item_common_comment, parent, false));
            mediaCommentViewHolder.setOnDingClickListener(mOnDingClickListener);
            viewHolder = mediaCommentViewHolder;
        } else {
            // The footer holder is kept so loadFinish can reach it; the last one created wins.
            commonFooterViewHolder = new CommonFooterViewHolder(getLayoutInflater()
                    .inflate(R.layout.item_common_footer, parent, false));
            viewHolder = commonFooterViewHolder;
        }
        return viewHolder;
    }
    /**
     * Sends "e_resource_play" with "course-" plus the video id, for example id 42 gives
     * "course-42". mPlayed is set before the try, so a failed send is not retried. A null
     * mMediaDetailVo throws inside the try and is only printed.
     */
    private void gioPlayTrack() {
        if(!mPlayed) {
            mPlayed=true;
            try {
                GrowingIO gio = GrowingIO.getInstance();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resource_play_id", "course-"+mMediaDetailVo.getVideo().getId());
                gio.track("e_resource_play", jsonObject);
                gioEvarTopic(mId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the "topic_visit" variable to "topic-" plus id; any exception is printed and the method
     * returns.
     */
    private void gioEvarTopic(String id) {
        try {
            GrowingIO gio = GrowingIO.getInstance();
            gio.setEvar("topic_visit",  "topic-"+id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The header binds only after mMediaDetailVo is set. A comment row at position p shows list
     * index p-1, so position 1 shows comment 0. The footer row is not bound here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first header bind after new media data stops the media and re-initialises it from
        // mMediaDetailVo; other rebinds, such as the one from updateComentList, leave it playing.
        if (holder instanceof MediaAudioHeaderViewHolder && mMediaDetailVo != null) {
            // The id is pushed on every header bind, so a setId call takes effect on the next
            // rebind.
            mMediaManager.setId(mId);
            if (mMediaChanged) {
                mMediaChanged = false;
                mMediaManager.onStop();
                mMediaManager.initMedia(mMediaDetailVo);
            }
            // Both triggers are cleared once used, so later rebinds do not restart playback.
            // The progress is reset to 0 so the resume position is
            // applied only once.
            if (mAutoPlay || mLastPlayPosition > 0) {
                mAutoPlay = false;
                mMediaManager.play();
                mLastPlayPosition = 0;
                mMediaManager.setMediaDetailPlayProgress(mLastPlayPosition);
            }
            ((MediaAudioHeaderViewHolder) holder).bindData(mMediaDetailVo, adverVos);
        } else if (holder instanceof MediaNewCommentViewHolder) {
            ((MediaNewCommentViewHolder) holder).bindData(mCommentVoList.get(position - 1), false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments the count is 5: position 0 is the header, 1 to 3 are comments, and 4 is
        // the footer (-233). With no comments, position 1 is the footer.
        return position == 0 ? HEADER_TYPE : (position==getItemCount()-1?-233:COMMENT_TYPE);
    }

    @Override
    public int getItemCount() {
        // Adds 2 rows for the header and the footer, so an empty list still shows both.
        return mCommentVoList == null ? 2 : mCommentVoList.size() + 2;
    }

    /**
     * Does nothing until the footer holder has been created.
     */
    public void loadFinish(boolean emptyFlag) {
        if (commonFooterViewHolder != null) {
            commonFooterViewHolder.loadFinish(emptyFlag);
        }
    }

    /**
     * The list is cleared before the copy, so a null argument leaves it empty and then throws from
     * addAll. mMediaChanged stays false, so the rebind does not restart media.
     */
    public void updateComentList(List<CommentVo> commentList) {
        this.mCommentVoList.clear();
        this.mCommentVoList.addAll(commentList);
        notifyDataSetChanged();
    }

    public void setOnShareClickListener(OnCompatClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }

    public void setOnChangeMediaTypeClickListener(OnCompatClickListener onChangeMediaTypeClickListener) {
        this.mOnChangeMediaTypeClickListener = onChangeMediaTypeClickListener;
    }

    /**
     * With no stored user token it routes to "/sayxs/WechatActivity". Otherwise it opens
     * "/sayxs/PurchaseMemberActivity" with page type 0 and source 1. Any Throwable is printed.
     */
    public void onJoinMemberClick() {
        try {
            if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                bundle.putInt("PAGE_FROM_SOURCE", 1);
                ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The three lifecycle forwards do nothing before the first header holder creates the manager.
     */
    public void onResume() {
        if (mMediaManager != null) {
            mMediaManager.onResume();
        }
    }

    public void onStop() {
        if (mMediaManager != null) {
            mMediaManager.onStop();
        }
    }

    public void onDestroy() {
        if (mMediaManager != null) {
            mMediaManager.onDestroy();
        }
    }

    public void setmOnDownLoadListenner(OnCompatClickListener mOnDownLoadListenners) {
        mOnDownLoadListenner = mOnDownLoadListenners;
    }

    public void setOnCollectClickListener(OnCompatClickListener onCollectClickListener) {
        this.mOnCollectClickListener = onCollectClickListener;
    }

    public void setOnChooseSelectionClickListener(OnCompatClickListener onChooseSelectionClickListener) {
        this.mOnChooseSelectionClickListener = onChooseSelectionClickListener;
    }

    public void setOnDingClickListener(OnCompatClickListener onDingClickListener) {
        this.mOnDingClickListener = onDingClickListener;
    }

    public void setOnSelectionMediaClickListener(OnCompatParamsClickListener onSelectionMediaClickListener) {
        this.mOnSelectionMediaClickListener = onSelectionMediaClickListener;
    }

    /**
     * Forwards to the header if one has been created.
     */
    public void updateSelectedCourses(){
        if (mMediaAudioHeaderViewHolder!=null){
            mMediaAudioHeaderViewHolder.updateSelectedCourses();
        }
    }

    public void setMediaLifeCircleListener(MediaManager.MediaLifeCircleListener mediaLifeCircleListener) {
        mMediaLifeCircleListener = mediaLifeCircleListener;
    }

    /**
     * Needs a header holder to exist; before that this throws NullPointerException.
     */
    public ExoUserPlayer getPlay(){
        return mMediaAudioHeaderViewHolder.mSAYXSExoPlayerView.getPlay();
    }

    /**
     * Needs the manager to exist; before the header is created this throws NullPointerException.
     */
    public boolean onBackPressed() {
        return mMediaManager.onBackPressed();
    }
}
