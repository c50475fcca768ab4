/*
 * Plays a single video whose address comes from the DOWN_PLAY_URL intent extra, with the title bar
 * hidden. initView builds the player, starts playback, hides the speed, share and prise controls,
 * and shows a download button that opens VideoDownLoadFragment for the same address. When
 * PLAY_FULL_STATE is true, the fullscreen button closes the activity. Configuration changes,
 * destroy and back presses are passed on to the player.
 */
package com.minenix.book.module.message.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.minenix.book.widget.dialog.VideoDownLoadFragment;
import com.minenix.book.widget.exoplayer.DataSource;

@Route(path = "/sayxs/MessageVideoPlayActivity")
public class MessageVideoPlayActivity extends BaseActivity {
    @BindView(R.id.player_view)
    VideoPlayerView playerView;

    private GestureVideoPlayer mExoPlayerManager;
    /**
     * Whatever this starts as, initArgs replaces it with the DOWN_PLAY_URL extra.
     */
    private String mCurrentPlayUrl = "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4";
    /**
     * Read from the PLAY_FULL_STATE extra, and false when that extra is absent.
     */
    private boolean isFull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills playerView from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        mCurrentPlayUrl = getIntent().getStringExtra("DOWN_PLAY_URL");
        isFull = getIntent().getBooleanExtra("PLAY_FULL_STATE", false);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_message_video_play;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);
        // The URI is set before startPlayer, so playback begins with the address taken from the
        // intent.
        mExoPlayerManager = new GestureVideoPlayer(this, playerView, new DataSource(this));
        mExoPlayerManager.setPlayUri(mCurrentPlayUrl);
        mExoPlayerManager.showSeekBar();
        mExoPlayerManager.startPlayer();
        playerView.getPlayerView().getControllerView().getRelative_speed_fast().setVisibility(View.GONE);
        playerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);
        playerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
        playerView.getPlayerView().getControllerView().getImage_download().setVisibility(View.VISIBLE);
        playerView.getPlayerView().getControllerView().getImage_download().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The download dialog receives the same address that is playing.
                VideoDownLoadFragment fragment = VideoDownLoadFragment.newInstance()
                        .setDownUrl(mCurrentPlayUrl);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                String simpleName = VideoDownLoadFragment.class.getSimpleName();
                fragment.show(supportFragmentManager, simpleName);
                VdsAgent.showDialogFragment(fragment, supportFragmentManager, simpleName);
            }
        });

        // Only in full state does the fullscreen button finish the activity; otherwise its
        // listener is left as the player set it.
        if (isFull) {
            playerView.getPlayerView().getControllerView().getExoFullscreen().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on to the player as well.
        mExoPlayerManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the player.
        if (mExoPlayerManager != null) {
            mExoPlayerManager.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player's onBackPressed returns false, nothing more happens here and the
        // activity stays open; when it returns true, the player is released and then the activity
        // finishes.
        if (mExoPlayerManager.onBackPressed()) {
            mExoPlayerManager.onDestroy();
            finish();
        }
    }
}
