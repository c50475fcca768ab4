/*
 * Wires a MediaVideoFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the fragment's fields and attaches click listeners that call playVideo, joinMember
 * and toTable on the fragment. unbind undoes this by clearing the fields and detaching the
 * listeners. It may be called only once per binding, because a second call throws.
 */
package com.minenix.book.module.media.course.view.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.minenix.book.R;

public class MediaVideoFragment_ViewBinding implements Unbinder {
  private MediaVideoFragment target;

  /**
   * Clickable views kept only so that unbind can detach their listeners.
   */
  private View playIvView;
  private View joinMember1View;
  private View relativeLessonView;
  private View joinMember2View;

  @UiThread
  public MediaVideoFragment_ViewBinding(final MediaVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source; the quoted text names the
    // field or method for that error message.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", VideoPlayerView.class);
    target.mChargeForVipContainer = Utils.findRequiredView(source, R.id.ll_to_be_vip_container, "field 'mChargeForVipContainer'");
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayIV' and method 'playVideo'");
    target.mPlayIV = view;
    playIvView = view;
    // The debouncing wrapper ignores rapid repeat taps, so a double tap calls playVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_member_1, "field 'mJoinMember1TV' and method 'joinMember'");
    // castView checks the found view against TextView and throws if it is a different type.
    target.mJoinMember1TV = Utils.castView(view, R.id.tv_join_member_1, "field 'mJoinMember1TV'", TextView.class);
    joinMember1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMember();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlRootView = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRootView'");
    target.mMediaContainer = Utils.findRequiredView(source, R.id.fl_media_container, "field 'mMediaContainer'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.imageLessonNew = Utils.findRequiredViewAsType(source, R.id.image_lesson_new, "field 'imageLessonNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_lesson, "field 'relativeLesson' and method 'toTable'");
    target.relativeLesson = Utils.castView(view, R.id.relative_lesson, "field 'relativeLesson'", RelativeLayout.class);
    relativeLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTable();
      }
    });
    target.ll_bottom_button_container = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button_container, "field 'll_bottom_button_container'", FrameLayout.class);
    // The second join button has no fragment field; only its click is bound, to the same
    // joinMember as the first.
    view = Utils.findRequiredView(source, R.id.tv_join_member_2, "method 'joinMember'");
    joinMember2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaVideoFragment target = this.target;
    // Clearing target first makes a second call fail here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the views be released along with the layout.
    target.mPlayerView = null;
    target.mChargeForVipContainer = null;
    target.mPlayIV = null;
    target.mJoinMember1TV = null;
    target.mRecyclerView = null;
    target.mRlRootView = null;
    target.mMediaContainer = null;
    target.mRefreshLayout = null;
    target.imageLessonNew = null;
    target.relativeLesson = null;
    target.ll_bottom_button_container = null;

    // The listeners capture target, so they are detached before the view references are cleared.
    playIvView.setOnClickListener(null);
    playIvView = null;
    joinMember1View.setOnClickListener(null);
    joinMember1View = null;
    relativeLessonView.setOnClickListener(null);
    relativeLessonView = null;
    joinMember2View.setOnClickListener(null);
    joinMember2View = null;
  }
}
