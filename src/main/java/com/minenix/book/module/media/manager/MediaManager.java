/*
 * Drives the player of one media detail screen. initMedia sets the view up for video or audio,
 * picks a cover, and replaces the GestureVideoPlayer with a new one for the item's play URL. The
 * first playback start of each item begins a play-log loop on mHandler that reports progress to
 * StaticsManager. play, onPause and updatePauseAndResumeView keep the play/pause icons and the VIP
 * charge panel matched to playback. saveMediaLog and onBackPressed store the current position in
 * DiskCache, where LastMediaHistoryWindowManager.show later reads it. After onDestroy the view,
 * activity and handler are null, so the instance cannot be reused.
 */
package com.minenix.book.module.media.manager;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.GestureVideoPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.common.DiskCache;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaItemVo;
import com.minenix.book.entity.MediaLogBean;
import com.minenix.book.entity.MediaTopicInfoVo;
import com.minenix.book.http.StaticsManager;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.exoplayer.DataSource;

public class MediaManager {
    private Activity mActivity;
    private VideoPlayerView mSAYXSExoPlayerView;
    private MediaDetailVo mMediaDetailVo;
    private GestureVideoPlayer mExoPlayerManager;
    private MediaPlayingListenner mediaPlayingListenner;

    /**
     * Told when playback reaches its end, through onPlayEnd.
     */
    private MediaLifeCircleListener mMediaLifeCircleListener;

    //0:video 1:audio
    private int mMediaDetailType;
    //0:course 1:book
    private int mPageType;
    /**
     * Panel shown to users who have not paid, while playback is paused.
     */
    private View mChargeForVipContainer;
    private String mId;
    TextView mJoinMember1TV;
    /**
     * Seek target applied by play before starting or resuming.
     */
    private long mMediaDetailPlayProgress;
    /**
     * True until the first onPlayStart for the current item, and set back to true by initMedia. It
     * gates the start of the log loop and selects the progress values sent in the log.
     */
    private boolean mIsFirstPlayCurrentMedia = true;
    /**
     * Set by initMedia from the video or audio item and read by initializePlayer.
     */
    private String mCurrentPlayUrl;
    private ImageView mAudioPlayIV;
    private ImageView mAudioPauseIV;

    public MediaManager(Activity activity, VideoPlayerView SAYXSExoPlayerView, int pageType,
                        int mediaDetailType, String id, View chargeForVipContainer, TextView joinMember1TV) {
        mActivity = activity;
        mSAYXSExoPlayerView = SAYXSExoPlayerView;
        mPageType = pageType;
        mId = id;
        mChargeForVipContainer = chargeForVipContainer;
        mJoinMember1TV = joinMember1TV;
        mMediaDetailType = mediaDetailType;
    }

    public void setAudioPlayPauseIV(ImageView audioPlayIV, ImageView audioPauseIV){
        mAudioPlayIV = audioPlayIV;
        mAudioPauseIV = audioPauseIV;
    }

    public void setMediaPlayingListenner(MediaPlayingListenner mediaPlayingListenner) {
        this.mediaPlayingListenner = mediaPlayingListenner;
    }

    public void setMediaLifeCircleListener(MediaLifeCircleListener mediaLifeCircleListener) {
        mMediaLifeCircleListener = mediaLifeCircleListener;
    }

    /**
     * Must run before play, saveMediaLog or getPlayer, since those use the player and detail
     * object set here. Each call switches to a new item: it stops the pending log message, resets
     * the first-play flag and rebuilds the player.
     */
    public void initMedia(MediaDetailVo mediaDetailVo) {
        try {
            mMediaDetailVo = mediaDetailVo;
            mSAYXSExoPlayerView.resetReply(View.GONE);
            if (mMediaDetailType == 0) {
                mSAYXSExoPlayerView.setSurfaceViewVisibility(View.VISIBLE);
            } else {
                mSAYXSExoPlayerView.setSurfaceViewVisibility(View.GONE);
                mSAYXSExoPlayerView.getPlaybackControlView().setVisibility(View.VISIBLE);
            }
            mSAYXSExoPlayerView.setVisibility(View.VISIBLE);
            // Removes the previous item's pending log message, so its reports stop before the new
            // item starts.
            if (mHandler != null) {
                mHandler.removeMessages(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG);
            }
            mIsFirstPlayCurrentMedia = true;

            ImageView previewImage = mSAYXSExoPlayerView.getPreviewImage();

            String imageUrl = "";
            // Picks the video cover. Books use videoCover. For courses, VIP state 1 or 2 uses
            // free_cover and falls back to cover when that is null or empty, and any other state
            // uses cover. For example, a course with VIP state 2 and an empty free_cover shows
            // cover.
            if (mMediaDetailType == 0) {
                MediaItemVo video = mediaDetailVo.getVideo();
                if (mPageType == 1) {
                    imageUrl = video.getVideoCover();
                } else {
                    int userVipState = UserTypeUtils.getVipState();
                    if (userVipState == 1 || userVipState == 2) {
                        imageUrl = video.getFree_cover();
                        if (imageUrl == null || imageUrl.isEmpty()) {
                            imageUrl = video.getCover();
                        }
                    } else {
                        imageUrl = video.getCover();
                    }
                }
                previewImage.setVisibility(View.VISIBLE);
                // Any URL containing "gif" anywhere is loaded as an animated GIF.
                if (imageUrl != null && imageUrl.contains("gif")) {
                    Glide.with(mActivity).load(imageUrl)
                            .asGif()
                            .placeholder(R.mipmap.default_read_face)
                            .centerCrop()
                            .into(previewImage);
                } else {
                    Glide.with(mActivity).load(imageUrl).centerCrop()
                            .placeholder(R.mipmap.default_read_face)
                            .into(previewImage);
                }
                //读取下载列表
                SpUtils.getList(mActivity, SpUtils.DOWN_LIST_COURSE);
                mCurrentPlayUrl = video.getPlayUrl();

                mSAYXSExoPlayerView.setTitle(video.getTitle());
            } else {
                previewImage.setVisibility(View.GONE);
                mCurrentPlayUrl = mediaDetailVo.getAudio().getPlayUrl();
                mSAYXSExoPlayerView.setTitle(mediaDetailVo.getAudio().getTitle());
            }

           // Starts in the paused state, which also shows the charge panel when the user has not
           // paid.
           updatePauseAndResumeView(false);

            // The old player is destroyed before a new one takes the same view.
            if (mExoPlayerManager != null) {
                mExoPlayerManager.onDestroy();
            }
            mExoPlayerManager = new GestureVideoPlayer(mActivity, mSAYXSExoPlayerView,new DataSource(mActivity));
            initializePlayer();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setMediaDetailPlayProgress(long mediaDetailPlayProgress) {
        mMediaDetailPlayProgress = mediaDetailPlayProgress;
    }

    /**
     * Also called again from onPlayerError. It sets the URI again and registers a new listener on
     * the current player.
     */
    private void initializePlayer() {
        mExoPlayerManager.setPlayUri(mCurrentPlayUrl);
        mExoPlayerManager.showSeekBar();
        mExoPlayerManager.setVideoInfoListener(new VideoInfoListener() {
            @Override
            public void onPlayStart() {
                // Only the first start arms the log loop; later starts after a pause do not add
                // more messages.
                if (mIsFirstPlayCurrentMedia) {
                    updatePlayLog();
                    mIsFirstPlayCurrentMedia = false;
                }
            }

            @Override
            public void onLoadingChanged() {

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                Toast toast = Toast.makeText(mActivity, R.string.play_source_error, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                // Only a source error caused by BehindLiveWindowException rebuilds the source.
                // Other errors just show the toast.
                if (isBehindLiveWindow(e)) {
                    initializePlayer();
                }
            }

            @Override
            public void onPlayEnd() {
                if (mMediaLifeCircleListener != null) {
                    mMediaLifeCircleListener.onEnd();
                }
            }

            @Override
            public void isPlaying(boolean playWhenReady) {
               updatePauseAndResumeView(playWhenReady);
                if(mediaPlayingListenner!=null){
                    mediaPlayingListenner.isPlaying(playWhenReady);
                }
            }
        });
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Walks the source exception's cause chain, so a BehindLiveWindowException wrapped at any
        // depth is found.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


    /**
     * Playing hides the charge panel and shows the pause icon. Paused shows the play icon, and
     * shows the charge panel (hiding mJoinMember1TV) only when the detail says the user has not
     * paid. The icons change only when both were set through setAudioPlayPauseIV.
     */
    public void updatePauseAndResumeView(boolean isPlaying) {
        try {
            if (isPlaying) {
                if(mChargeForVipContainer!=null && mChargeForVipContainer.getVisibility() == View.VISIBLE){
                    mChargeForVipContainer.setVisibility(View.GONE);
                }
                if(mAudioPlayIV!=null && mAudioPauseIV!=null){
                    mAudioPlayIV.setVisibility(View.GONE);
                    mAudioPauseIV.setVisibility(View.VISIBLE);
                }
            } else {
                if (mMediaDetailVo != null && !mMediaDetailVo.isUserPayStatus()) {
                    if(mJoinMember1TV!=null)
                        mJoinMember1TV.setVisibility(View.GONE);
                    if(mChargeForVipContainer!=null){
                        mChargeForVipContainer.setVisibility(View.VISIBLE);
                    }
                }
                if(mAudioPlayIV!=null && mAudioPauseIV!=null){
                    mAudioPlayIV.setVisibility(View.VISIBLE);
                    mAudioPauseIV.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static final int HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG = 1;

    /**
     * Each log message reschedules itself through updatePlayLog(), so a report is sent about every
     * 60 s until onDestroy or the next initMedia removes the pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Sends the report with the item's state when the message fires: book or course, audio
            // or video, and position in whole seconds.
            if (msg.what == HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG) {
                // Schedules the next message before reporting.
                updatePlayLog();
                int userId = UserUtils.readAppUser().getUserId();
                String contentType = mPageType == 1 ? "book" : "course";
                String resoureType = mMediaDetailType == 1 ? "audio" : "video";

                int sourceProgress;
                if (mIsFirstPlayCurrentMedia){
                    sourceProgress = 0;
                } else {
                    ExoUserPlayer player = mSAYXSExoPlayerView.getPlay();
                    // The position is converted from milliseconds to seconds by integer division,
                    // so 125400 becomes 125.
                    sourceProgress = (int)(player.getCurrentPosition() / 1000);
                }
                // The values depend on the first-play flag: true sends progress 0 with
                // textProgress 1, and false sends the real position with textProgress 0.
                int textProgress = mIsFirstPlayCurrentMedia ? 1 : 0;
                if(!TextUtils.isEmpty(mId)){
                    StaticsManager.getInstance().updatePlayLog(userId, mId, contentType, resoureType, sourceProgress, textProgress);
                }
            }
            return true;
        }
    });

    public void updatePlayLog() {
        try {
            // After onDestroy mHandler is null, and the exception raised here is swallowed, so a
            // late call does nothing.
            mHandler.sendEmptyMessageDelayed(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG, 60000);
        } catch (Exception e) {

        }
    }

    public void play() {
        try {
            // The seek target is applied first. A player at position 0 is started fresh. Otherwise
            // a play key event goes through the control view, so it resumes the way the on-screen
            // play button does.
            mExoPlayerManager.setPosition(mMediaDetailPlayProgress);
            ExoUserPlayer player = mSAYXSExoPlayerView.getPlay();
            if (player.getCurrentPosition() == 0) {
                mExoPlayerManager.startPlayer();
            } else {
                //通过控制栏恢复播放，
                mSAYXSExoPlayerView.getPlaybackControlView().dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
            }
            if(mChargeForVipContainer.getVisibility() == View.VISIBLE){
                mChargeForVipContainer.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void onResume() {
        if (mExoPlayerManager != null) {
            mExoPlayerManager.onResume();
        }
    }

    public void onStop() {
        if (mExoPlayerManager != null) {
            mExoPlayerManager.onStop();
        }
    }

    public void onPause() {
        try {
            if (mExoPlayerManager != null){
                // Pauses without releasing the player, so play or onResume can continue from the
                // same position.
                mExoPlayerManager.getPlayer().setPlayWhenReady(false);
            }
            updatePauseAndResumeView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveMediaLog() {
        try {
            String title = "";
            String imageUrl = "";
            String mediaUrl = "";
            // Video records store cover, not free_cover, whatever the VIP state.
            if (mMediaDetailType == 0) {
                MediaItemVo video = mMediaDetailVo.getVideo();
                title = video.getTitle();
                imageUrl = video.getCover();
                mediaUrl = video.getPlayUrl();
            } else {
                MediaItemVo audio = mMediaDetailVo.getAudio();
                title = audio.getTitle();
                imageUrl = audio.getCover();
                mediaUrl = audio.getPlayUrl();
            }
            
            ExoUserPlayer player = mSAYXSExoPlayerView.getPlay();
            String subjectType = "";
            MediaTopicInfoVo topicInfo = mMediaDetailVo.getTopicInfo();
            if (topicInfo != null) {
                subjectType = topicInfo.getName();
            }
            // No record is written without an id. Position and duration come from the live player
            // at the moment of saving.
            if (!TextUtils.isEmpty(mId))
                DiskCache.getInstance().setMediaLogBean(new MediaLogBean(mId, mMediaDetailType, mPageType, player.getCurrentPosition(), title,player.getDuration(),subjectType,imageUrl, mediaUrl));

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void onConfigurationChanged(Configuration newConfig){
        if (mExoPlayerManager != null) {
            mExoPlayerManager.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Releases the player, then the view, then stops the log loop. Each guarded step runs even
     * when an earlier field is already null.
     */
    public void onDestroy(){
        try {
            if(mExoPlayerManager!=null){
                mExoPlayerManager.onDestroy();
            }
            if(mSAYXSExoPlayerView!=null){
                mSAYXSExoPlayerView.onDestroy();
            }
            if(mHandler!=null){
                mHandler.removeMessages(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG);
                mHandler = null;
            }
            mSAYXSExoPlayerView = null;
            mActivity = null;
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Throws when initMedia has not yet created the player.
     */
    public SimpleExoPlayer getPlayer() {
        SimpleExoPlayer player = mExoPlayerManager.getPlayer();
        return player;
    }

    public void setId(String id) {
        mId = id;
    }

    //在activity onBackPress中调用
    public boolean onBackPressed() {
        boolean shouldFinish = true;
        if (mMediaDetailType ==  1){
            //音频
            if (mAudioPlayIV!=null && mAudioPlayIV.getVisibility() == View.VISIBLE){
                DiskCache.getInstance().setMediaLogBean(new MediaLogBean());
            } else {
                saveMediaLog();
            }
        } else {
            saveMediaLog();
        }
        if (mExoPlayerManager != null) {
            if ((mExoPlayerManager.onBackPressed())) {
                shouldFinish = true;
                mExoPlayerManager.onDestroy();
            } else {
                shouldFinish = false;
            }
        }
        return shouldFinish;
    }

    /**
     * Receives every playWhenReady change after the icons are updated.
     */
    public interface MediaPlayingListenner {
        void isPlaying(boolean playing);
    }

    public interface MediaLifeCircleListener {
        void onEnd();
    }
}
