// Stand-in for the video library's VideoInfoListener (not served): what the player reports to its screen.
package chuangyuan.ycj.videolibrary.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoInfoListener {
    void onPlayStart();

    void onLoadingChanged();

    void onPlayerError(ExoPlaybackException e);

    void onPlayEnd();

    void isPlaying(boolean playWhenReady);
}
