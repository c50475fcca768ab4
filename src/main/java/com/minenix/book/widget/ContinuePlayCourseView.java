/*
 * Shows the last played course item as a floating card and plays its audio in place, using a
 * GestureVideoPlayer whose video surface is hidden. bindData fills the title, description and
 * cover and hands the media URL to the player. The option button toggles play and pause through
 * the isPlaying flag. Tapping the card stops playback and opens the course detail screen at the
 * current position. The resume position is kept in DiskCache: destroyMediaPlayer writes it, play()
 * reads it back, and onPlayEnd resets it to 0 before rebuilding the player. The player is created
 * in the constructor, so bindData can hand it a URI straight away.
 */
package com.minenix.book.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.GestureVideoPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.common.DiskCache;
import com.minenix.book.entity.MediaLogBean;
import com.minenix.book.module.media.manager.LastMediaHistoryWindowManager;
import com.minenix.book.util.LogUtils;
import com.minenix.book.widget.dialog.WifiWarnDialogFragment;
import com.minenix.book.widget.exoplayer.DataSource;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContinuePlayCourseView extends FrameLayout{

    private static final String TAG="cpcv";
    private Context mContext;
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.iv_media)
    CircleImageView mMediaIV;
    @BindView(R.id.iv_option)
    ImageView mOptionIV;
    @BindView(R.id.tv_desc_detail)
    TextView mDescDetailTV;
    @BindView(R.id.iv_close)
    ImageView mCloseIV;
    /**
     * True once playback was started from this view. play(long) and the dialog confirm flip it on,
     * the option click flips it off after pausing, and destroyMediaPlayer forces it back to false.
     */
    private boolean isPlaying = false;
    private OnCloseListener mOnCloseListener;
    @BindView(R.id.player_view)
    VideoPlayerView mSAYXSExoPlayerView;
    /**
     * Replaced with a new instance whenever initExoPlayer runs again after a behind-live-window
     * error or the end of playback.
     */
    private GestureVideoPlayer mExoPlayerManager;
    /**
     * Null before bindData and after the close button is used; while it is null, card taps do
     * nothing and destroyMediaPlayer saves no position.
     */
    private MediaLogBean mMediaLogBean;

    public ContinuePlayCourseView(@NonNull Context context) {
        this(context,null);
    }

    public ContinuePlayCourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ContinuePlayCourseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        View conentView = LayoutInflater.from(context).inflate(R.layout.layout_continue_play_course_popupwindow, null);
        // Binds the @BindView fields and the option click against the inflated content view, so
        // the lookups happen inside that layout.
        ButterKnife.bind(this,conentView);
        this.addView(conentView);
        conentView.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a close listener the tap does nothing at all. Storing an empty
                // MediaLogBean replaces the cached entry that play() reads its position from.
                if (mOnCloseListener!=null) {
                    DiskCache.getInstance().setMediaLogBean(new MediaLogBean());
                    mMediaLogBean = null;
                    mOnCloseListener.onClose();
                    ContinuePlayCourseView.this.setVisibility(GONE);
                }
            }
        });

        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mMediaLogBean!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", mMediaLogBean.getMediaId());
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", 1);
                    // The position is read before destroyMediaPlayer releases the player. The
                    // media type sent is always 1.
                    ExoUserPlayer play = mSAYXSExoPlayerView.getPlay();
                    if (play!=null)
                        bundle.putLong("MEDIA_DETAIL_PLAY_PROGRESS", play.getCurrentPosition());
                    destroyMediaPlayer();
                    ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity")
                            .with(bundle)
                            .navigation();
                }
            }
        });
        initExoPlayer();
    }

    public void bindData(MediaLogBean mediaLogBean){
        this.mMediaLogBean = mediaLogBean;
        mTitleTV.setText(mediaLogBean.getTitle());
        mDescDetailTV.setText(mediaLogBean.getSubjectType());
        Glide.with(mContext)
                .load(mediaLogBean.getImageUrl())
                .into(mMediaIV);
        // Resets the option icon to the stopped state but leaves isPlaying as it was.
        mOptionIV.setImageResource(R.mipmap.ic_media_stop_status);
        bindPlayerData();
    }

    /**
     * When not playing, starts playback through play(), which resumes from the cached position and
     * sets isPlaying. Otherwise it pauses and clears isPlaying.
     */
    @OnClick({R.id.iv_option})
    public void onOptionClick(){
        if (!isPlaying)
            play();
        else {
            pauseAudio();
            isPlaying = !isPlaying;
        }
    }

    /**
     * 是否确认播放提示
     */
    private void showConfirmDialog(){
        // The isPlaying flag is flipped only after the user confirms in the dialog.
        WifiWarnDialogFragment wifiWarnDialogFragment = WifiWarnDialogFragment.newInstance()
                .setOnConfirmListener(new WifiWarnDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                playAudio();
                isPlaying = !isPlaying;
            }
        });
        // The cast requires the view to live in a FragmentActivity.
        FragmentManager fragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
        String tag = WifiWarnDialogFragment.class.getSimpleName();
        wifiWarnDialogFragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(wifiWarnDialogFragment, fragmentManager, tag);
    }

    /**********普通播放***********/
    /**
     * 暂停播放
     */
    private void pauseAudio(){
        // The close button is shown while paused and hidden while playing.
        mOptionIV.setImageResource(R.mipmap.ic_media_stop_status);
        mCloseIV.setVisibility(VISIBLE);
        mExoPlayerManager.getPlayer().setPlayWhenReady(false);
    }

    /**
     * 播放
     */
    private void playAudio(){
        mOptionIV.setImageResource(R.mipmap.ic_media_playing_status);
        mCloseIV.setVisibility(GONE);
        // When the player reports position 0, the player is started fresh and loads the URI set by
        // bindPlayerData. Any other position resumes playback by sending a media-play key to the
        // control view, so it continues where setPosition placed it.
        if (mSAYXSExoPlayerView.getPlay().getCurrentPosition() == 0)
            mExoPlayerManager.startPlayer();
        else
            mSAYXSExoPlayerView.getPlaybackControlView().dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
    }

    public void setOnCloseListener(OnCloseListener onCloseListener){
        mOnCloseListener = onCloseListener;
    }

    /*----------------视频播放-----------------*/
    private void initExoPlayer(){
        // Only audio is presented, so the video surface stays hidden.
        mSAYXSExoPlayerView.setSurfaceViewVisibility(View.GONE);
        // Both casts require the view to be created with an Activity context.
        mExoPlayerManager = new GestureVideoPlayer((Activity)mContext,mSAYXSExoPlayerView,new DataSource((Activity) mContext));
        mExoPlayerManager.setVideoInfoListener(videoInfoListener);
    }

    private VideoInfoListener videoInfoListener = new VideoInfoListener() {

        @Override
        public void onPlayStart() {
        }

        @Override
        public void onLoadingChanged() {

        }

        @Override
        public void onPlayerError(@Nullable ExoPlaybackException e) {
            // Every player error shows this toast. Only the behind-live-window case below also
            // rebuilds the player.
            Toast toast = Toast.makeText(mContext, R.string.play_source_error, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            // After a behind-live-window error the old player is released and a new
            // GestureVideoPlayer is built with the current play URI.
            if (isBehindLiveWindow(e)) {
                mExoPlayerManager.onDestroy();
                initExoPlayer();
                if (mMediaLogBean != null)
                    bindPlayerData();
            }
        }

        @Override
        public void onPlayEnd() {
            LogUtils.e(TAG,"onPlayEnd");
            // destroyMediaPlayer first saves the end position, and then it is overwritten with 0
            // so the next play() starts from the beginning. A fresh player with the same URI lets
            // the card be played again.
            destroyMediaPlayer();
            if (mMediaLogBean != null) {
                mMediaLogBean.setPlayPos(0);
                DiskCache.getInstance().setMediaLogBean(mMediaLogBean);
                initExoPlayer();
                bindPlayerData();
            }
        }

        @Override
        public void isPlaying(boolean isPlaying) {
        }
    };

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Errors that are not of source type never match. For source errors, the cause chain is
        // walked until a BehindLiveWindowException is found or the chain ends.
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

    private void bindPlayerData(){
        // Needs mMediaLogBean to be non-null. Its callers are bindData, which has just set it, and
        // the two listener paths that check for null first.
        mExoPlayerManager.setPlayUri(mMediaLogBean.getMediaUrl());
    }

    public void play(long position){
        // Negative positions are clamped; for example, play(-500) seeks to 0.
        position = position < 0 ? 0 : position;
        mSAYXSExoPlayerView.getPlay().setPosition(position);
        playAudio();
        // The flag is toggled rather than set, so this assumes playback was stopped when the
        // method was called.
        isPlaying = !isPlaying;
    }

    public void play(){
        // The position comes from the disk cache, not from mMediaLogBean. It is the value last
        // saved by destroyMediaPlayer, or 0 once playback has ended.
        MediaLogBean mediaLogBean = DiskCache.getInstance().getMediaLogBean();
        play(mediaLogBean.getPlayPos());
    }

    public void destroyMediaPlayer(){
        // If any step throws, the remaining steps are skipped and the error is only printed. When
        // mMediaLogBean is null after close, the position is not saved.
        try {
            if (mMediaLogBean != null) {
                mMediaLogBean.setPlayPos(mSAYXSExoPlayerView.getPlay().getCurrentPosition());
                DiskCache.getInstance().setMediaLogBean(mMediaLogBean);
            }
            pauseAudio();
            mExoPlayerManager.onDestroy();
            isPlaying = false;
            // Clears the shared flag on LastMediaHistoryWindowManager that marks course audio as
            // playing.
            LastMediaHistoryWindowManager.setIsPlayingCourseAudio(false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Called by the close button after the cached media log is cleared and before this view is
     * hidden.
     */
    public interface  OnCloseListener{
        void onClose();
    }
}
