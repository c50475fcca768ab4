// Stand-in for the video library's VideoPlayerView (not served): the player screen area with preview image, title, replay and full-screen switch around a SimpleExoPlayerView.
package chuangyuan.ycj.videolibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;

public class VideoPlayerView extends FrameLayout {

    private final SimpleExoPlayerView mPlayerView;
    private final ImageView mPreviewImage;
    private final TextView mTitleText;
    private final TextView mReplayText;
    private ExoUserPlayer mPlay;
    private boolean mFullScreen;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayerView = new SimpleExoPlayerView(context);
        addView(mPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Under the control bar, over the blank surface.
        mPreviewImage = new ImageView(context);
        mPreviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPlayerView.addView(mPreviewImage, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.WHITE);
        addView(mTitleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mReplayText = new TextView(context);
        mReplayText.setTextColor(Color.WHITE);
        mReplayText.setText("重播");
        mReplayText.setVisibility(GONE);
        mReplayText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlay != null) {
                    mPlay.setPosition(0);
                    mPlay.startPlayer();
                }
            }
        });
        addView(mReplayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        getExoFullscreen().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exitFullScreen()) {
                    setFullScreen();
                }
            }
        });
    }

    /** Called by the ExoUserPlayer that drives this view. */
    public void setPlay(ExoUserPlayer play) {
        mPlay = play;
        mPlayerView.setPlayer(play.getPlayer());
    }

    public ExoUserPlayer getPlay() {
        return mPlay;
    }

    public SimpleExoPlayerView getPlayerView() {
        return mPlayerView;
    }

    public PlaybackControlView getPlaybackControlView() {
        return mPlayerView.getControllerView();
    }

    public ImageView getPreviewImage() {
        return mPreviewImage;
    }

    public View getExoFullscreen() {
        return mPlayerView.getControllerView().getExoFullscreen();
    }

    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    public void setSurfaceViewVisibility(int visibility) {
        mPlayerView.getVideoSurfaceView().setVisibility(visibility);
    }

    /** Shows or hides the replay button that appears when playback ends. */
    public void resetReply(int visibility) {
        mReplayText.setVisibility(visibility);
    }

    /** Turns the screen to landscape. */
    public void setFullScreen() {
        mFullScreen = true;
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Turns the screen back to portrait; false when it was not full screen. */
    public boolean exitFullScreen() {
        if (!mFullScreen) {
            return false;
        }
        mFullScreen = false;
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Holds nothing to release: the player is released by its ExoUserPlayer. */
    public void onDestroy() {
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
