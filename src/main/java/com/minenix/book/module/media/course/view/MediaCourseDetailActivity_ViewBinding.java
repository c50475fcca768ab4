/*
 * Binding helper that assigns the detail activity's view fields from its layout and routes taps on
 * the coupon banner to onViewClicked through a debouncing listener. unbind clears the fields and
 * that listener, and it may run only once per binding.
 */
package com.minenix.book.module.media.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MediaCourseDetailActivity_ViewBinding implements Unbinder {
  private MediaCourseDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the coupon banner.
   */
  private View view2131755405;

  @UiThread
  public MediaCourseDetailActivity_ViewBinding(MediaCourseDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaCourseDetailActivity_ViewBinding(final MediaCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Both containers are looked up as plain Views because the activity only toggles their
    // visibility.
    target.mViewVideoContent = Utils.findRequiredView(source, R.id.fl_video_content, "field 'mViewVideoContent'");
    target.mViewAudioContent = Utils.findRequiredView(source, R.id.fl_audio_content, "field 'mViewAudioContent'");
    // The banner is found once as a View and then cast, because it serves both as a field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.relative_coupon, "field 'relative_coupon' and method 'onViewClicked'");
    target.relative_coupon = Utils.castView(view, R.id.relative_coupon, "field 'relative_coupon'", RelativeLayout.class);
    view2131755405 = view;
    // Quick repeated taps on the banner are debounced, so they do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // A required lookup throws with the quoted field description if the layout lacks the id or the
    // view has another type.
    target.tv_count_time = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tv_count_time'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaCourseDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewVideoContent = null;
    target.mViewAudioContent = null;
    target.relative_coupon = null;
    target.tv_count_time = null;
    target.flContent = null;

    view2131755405.setOnClickListener(null);
    view2131755405 = null;
  }
}
