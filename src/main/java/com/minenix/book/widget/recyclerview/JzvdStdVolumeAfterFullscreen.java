/*
 * Keeps video playback muted in normal windowed mode and audible in fullscreen. onPrepared picks
 * the volume from the current screen mode. Entering fullscreen schedules an unmute one second
 * later on a Handler, and playOnThisJzvd cancels that pending task and mutes again. The handler
 * and runnable fields are shared between those two methods so that the delayed unmute can be
 * removed.
 */
package com.minenix.book.widget.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 功能描述：设置视频全屏播放之后的默认声音
 */
public class JzvdStdVolumeAfterFullscreen extends JZVideoPlayerStandard {
    /**
     * Replaced on each fullscreen entry and kept so playOnThisJzvd can cancel the pending unmute.
     */
    private Handler volumeHandler;
    private Runnable volumeRunnable;

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The two arguments are the left and right channel volumes: 1 plays both at full level and
        // 0 silences both.
        if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        volumeHandler = new Handler();
        volumeRunnable = new Runnable() {
            @Override
            public void run() {
                JZMediaManager jzMediaManager = JZMediaManager.instance();
                if (jzMediaManager != null) {
                    JZMediaInterface jzMediaInterface = jzMediaManager.jzMediaInterface;
                    if (jzMediaInterface != null) {
                        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                    }
                }
            }
        };
        // The unmute fires 1000 ms after entering fullscreen, whatever volume onPrepared set.
        volumeHandler.postDelayed(volumeRunnable, 1000);
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        // This is null if fullscreen was never entered on this instance, so there is nothing to
        // cancel.
        if (volumeHandler != null) {
            // Removing the task first stops a delayed unmute from undoing the mute set below.
            volumeHandler.removeCallbacks(volumeRunnable);
        }
        JZMediaManager jzMediaManager = JZMediaManager.instance();
        if (jzMediaManager != null) {
            JZMediaInterface jzMediaInterface = jzMediaManager.jzMediaInterface;
            if (jzMediaInterface != null) {
                JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
            }
        }
    }
}
