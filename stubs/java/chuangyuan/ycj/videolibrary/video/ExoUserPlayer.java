// Stand-in for the video library's ExoUserPlayer (not served): drives a SimpleExoPlayer for a VideoPlayerView and reports to the VideoInfoListener.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer implements SimpleExoPlayer.EventListener {

    private final VideoPlayerView mPlayerView;
    private final SimpleExoPlayer mPlayer = new SimpleExoPlayer();
    private VideoInfoListener mVideoInfoListener;
    /** Whether onPause or onStop interrupted playback, for onResume to go on. */
    private boolean mResumePlaying;

    /**
     * The activity and dataSourceListener arguments are ignored here, so no data source is built;
     * in the library the DataSourceListener supplies the factory that the player loads media
     * through.
     */
    public ExoUserPlayer(Activity activity, VideoPlayerView playerView, DataSourceListener dataSourceListener) {
        mPlayerView = playerView;
        mPlayer.addListener(this);
        playerView.setPlay(this);
    }

    public void setPlayUri(String uri) {
        mPlayer.prepare(uri);
        mPlayerView.resetReply(View.GONE);
    }

    public void setVideoInfoListener(VideoInfoListener videoInfoListener) {
        mVideoInfoListener = videoInfoListener;
    }

    public void showSeekBar() {
        mPlayerView.getPlaybackControlView().showSeekBar();
    }

    public void startPlayer() {
        mPlayer.setPlayWhenReady(true);
    }

    public void setPosition(long positionMs) {
        mPlayer.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public void onResume() {
        if (mResumePlaying) {
            mResumePlaying = false;
            mPlayer.setPlayWhenReady(true);
        }
    }

    public void onPause() {
        if (mPlayer.getPlayWhenReady()) {
            mResumePlaying = true;
            mPlayer.setPlayWhenReady(false);
        }
    }

    public void onStop() {
        onPause();
    }

    /** Stops playback without reporting it; startPlayer can start it again. */
    public void onDestroy() {
        mResumePlaying = false;
        mPlayer.stop();
    }

    /** Back leaves full screen first; true when the screen may close. */
    public boolean onBackPressed() {
        return !mPlayerView.exitFullScreen();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mPlayerView.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady) {
        if (playWhenReady) {
            mPlayerView.getPreviewImage().setVisibility(View.GONE);
            mPlayerView.resetReply(View.GONE);
            if (mVideoInfoListener != null) {
                mVideoInfoListener.onPlayStart();
            }
        }
        if (mVideoInfoListener != null) {
            mVideoInfoListener.isPlaying(playWhenReady);
        }
    }

    @Override
    public void onEnded() {
        mPlayerView.resetReply(View.VISIBLE);
        if (mVideoInfoListener != null) {
            mVideoInfoListener.onPlayEnd();
        }
    }
}
