/*
 * Reads the last playback record saved in DiskCache and, when it holds a media id, puts a
 * continue-play view into the given container. Course audio records (page type 0, media type 1)
 * are shown only when called from a resume. Every other record is shown only on the non-resume
 * call, then hidden after five seconds. Before either view is added, the container's children are
 * removed and any course players in them are released. A static flag, set through
 * setIsPlayingCourseAudio, is shared across callers.
 */
package com.minenix.book.module.media.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.minenix.book.common.DiskCache;
import com.minenix.book.entity.MediaLogBean;
import com.minenix.book.widget.ContinuePlayCourseView;
import com.minenix.book.widget.ContinuePlayView;

public class LastMediaHistoryWindowManager {
    private static boolean sIsPlayingCourseAudio = false;

    public static void setIsPlayingCourseAudio(boolean isPlayingCourseAudio) {
        sIsPlayingCourseAudio = isPlayingCourseAudio;
    }

    //根据上次播放的记录创建继续播放视图
    public static void show(final Activity activity, final ViewGroup parent, boolean isOnResume) {
        try {
            final MediaLogBean mediaLogBean = DiskCache.getInstance().getMediaLogBean();
            if (mediaLogBean == null || TextUtils.isEmpty(mediaLogBean.getMediaId()))
                return;

            int pageType = mediaLogBean.getPageType();
            int mediaType = mediaLogBean.getMediaType();
            //销毁播放容器
            destroyMediaContainer(parent);
            if (pageType == 0 && mediaType == 1 ) { //课程类型，且音频
                if (!isOnResume) {
                    return;
                }
                ContinuePlayCourseView continuePlayCourseView = new ContinuePlayCourseView(activity);
                continuePlayCourseView.bindData(mediaLogBean);
                continuePlayCourseView.setOnCloseListener(new ContinuePlayCourseView.OnCloseListener() {
                    @Override
                    public void onClose() {
                        // Closing the view replaces the saved record with a new default
                        // MediaLogBean, dropping the one it was bound to.
                        DiskCache.getInstance().setMediaLogBean(new MediaLogBean());
                    }
                });
                parent.addView(continuePlayCourseView);
                if (sIsPlayingCourseAudio) {
                    return;
                }
            } else {
                if (isOnResume){
                    return;
                }
                // The record is cleared before the view is built, so a later show call no longer
                // sees this history even though the view is still on screen.
                DiskCache.getInstance().setMediaLogBean(new MediaLogBean());
                final ContinuePlayView continuePlayView = new ContinuePlayView(activity);
                continuePlayView.bindData(mediaLogBean);
                parent.addView(continuePlayView);
                //5秒后隐藏
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(continuePlayView!=null) {
                            continuePlayView.setVisibility(View.GONE);
                        }
                    }
                }, 5000);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void destroyMediaContainer(ViewGroup parent) {
        // Course views own a media player, so each one is released before removeAllViews detaches
        // it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ContinuePlayCourseView) {
                ((ContinuePlayCourseView) childView).destroyMediaPlayer();
            }
        }
        parent.removeAllViews();
    }

    public static void hide(ViewGroup parent) {
        destroyMediaContainer(parent);
    }
}
