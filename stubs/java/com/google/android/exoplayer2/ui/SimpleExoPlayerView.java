// Stand-in for the video library's SimpleExoPlayerView (not served): the picture area (a blank surface, nothing is decoded) with the control bar over it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    private final View mSurfaceView;
    private final PlaybackControlView mControllerView;
    private SimpleExoPlayer mPlayer;

    public SimpleExoPlayerView(Context context) {
        super(context);
        // A plain black View serves as the surface, so nothing is rendered, unlike ExoPlayer,
        // which draws video into a SurfaceView or TextureView.
        mSurfaceView = new View(context);
        mSurfaceView.setBackgroundColor(Color.BLACK);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControllerView = new PlaybackControlView(context);
        addView(mControllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        mPlayer = player;
        mControllerView.setPlayer(player);
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public View getVideoSurfaceView() {
        return mSurfaceView;
    }

    public PlaybackControlView getControllerView() {
        return mControllerView;
    }
}
