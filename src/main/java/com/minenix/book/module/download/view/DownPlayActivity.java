/*
 * Plays one video from an address passed in the launching intent, full screen and with the speed,
 * share and like controls hidden. initArgs reads the address, initView builds and starts the
 * player on it, the full-screen button closes the screen, and onDestroy releases the player and
 * then passes the same address to EnDecryptUtils.encryptVideo.
 */
package com.minenix.book.module.download.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import chuangyuan.ycj.videolibrary.video.GestureVideoPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.widget.exoplayer.DataSource;

/**
 * 下载播放
 */

@Route(path = "/sayxs/DownPlayActivity")
public class DownPlayActivity extends BaseActivity {

    @BindView(R.id.player_view)
    VideoPlayerView playerView;
    /**
     * Stays empty when the intent or its extras have no DOWN_PLAY_URL, and that empty value then
     * goes to the player and to encryptVideo.
     */
    private String mCurrentPlayUrl = "";
    private GestureVideoPlayer mExoPlayerManager;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_down_play;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initArgs() {
        Intent extras = getIntent();
        if (extras != null) {
            Bundle bundle = extras.getExtras();
            if (bundle != null) {
                mCurrentPlayUrl = bundle.getString("DOWN_PLAY_URL", "");
            }
        }
    }

    @Override
    protected void initView(View root) {
        showTitleBar(false);
        // Wraps playerView with a DataSource built from this activity; the URI is set before
        // startPlayer so playback begins on mCurrentPlayUrl.
        mExoPlayerManager = new GestureVideoPlayer(this, playerView, new DataSource(this));
        mExoPlayerManager.setPlayUri(mCurrentPlayUrl);
        mExoPlayerManager.showSeekBar();
        mExoPlayerManager.startPlayer();

        playerView.getPlayerView().getControllerView().getRelative_speed_fast().setVisibility(View.GONE); //设置快播隐藏
        playerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE); //分享
        playerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE); //点赞
        playerView.setFullScreen(); //全屏播放

        // Here the full-screen toggle closes the activity instead of switching mode;
        // VdsAgent.onClick reports the click to the GrowingIO SDK first.
        playerView.getExoFullscreen().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before encryptVideo runs, and any Throwable from either step is
        // printed and swallowed so destruction carries on.
        try {
            if (mExoPlayerManager != null) {
                mExoPlayerManager.onDestroy();
            }
            EnDecryptUtils.encryptVideo(mCurrentPlayUrl);
        }catch (Throwable th){
            th.printStackTrace();
        }

    }
}
