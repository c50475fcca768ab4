// Stand-in for the video library's GestureVideoPlayer (not served): the ExoUserPlayer the screens use; the swipe gestures for seek, volume and brightness are left out.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class GestureVideoPlayer extends ExoUserPlayer {

    public GestureVideoPlayer(Activity activity, VideoPlayerView playerView, DataSourceListener dataSourceListener) {
        super(activity, playerView, dataSourceListener);
    }
}
