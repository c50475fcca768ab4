/*
 * Binds the views of an audio fragment's layout to the fragment's fields by id. It attaches
 * debounced click handlers that call joinMember on the join-member text and toTable on the lesson
 * row. The constructor does all the lookups from the given root view. unbind nulls every bound
 * field and detaches both handlers, and a second unbind throws IllegalStateException.
 */
package com.minenix.book.module.media.course.view.audio;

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

import com.minenix.book.R;

public class MediaAudioFragment_ViewBinding implements Unbinder {
  private MediaAudioFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View mJoinMember2View;

  private View mRelativeLessonView;

  @UiThread
  public MediaAudioFragment_ViewBinding(final MediaAudioFragment target, View source) {
    this.target = target;

    View view;
    // findRequired throws if the id is absent; its message quotes the field description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlRootView = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRootView'");
    view = Utils.findRequiredView(source, R.id.tv_join_member_2, "field 'mJoinMember2TV' and method 'joinMember'");
    target.mJoinMember2TV = Utils.castView(view, R.id.tv_join_member_2, "field 'mJoinMember2TV'", TextView.class);
    mJoinMember2View = view;
    // Butter Knife's debouncing listener ignores further clicks fired before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMember();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.llBottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button_container, "field 'llBottomButtonContainer'", FrameLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.imageLessonNew = Utils.findRequiredViewAsType(source, R.id.image_lesson_new, "field 'imageLessonNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_lesson, "field 'relativeLesson' and method 'toTable'");
    target.relativeLesson = Utils.castView(view, R.id.relative_lesson, "field 'relativeLesson'", RelativeLayout.class);
    mRelativeLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTable();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaAudioFragment target = this.target;
    // target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlRootView = null;
    target.mJoinMember2TV = null;
    target.mRefreshLayout = null;
    target.llBottomButtonContainer = null;
    target.line1 = null;
    target.imageLessonNew = null;
    target.relativeLesson = null;

    // Removes the listener so the view no longer refers to the fragment.
    mJoinMember2View.setOnClickListener(null);
    mJoinMember2View = null;
    mRelativeLessonView.setOnClickListener(null);
    mRelativeLessonView = null;
  }
}
