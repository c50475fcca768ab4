/*
 * Connects CountdownDialog2Fragment to its inflated layout. The constructor looks up the countdown
 * text, the share row and the dismiss area, stores them in the fragment's fields and sends clicks
 * on the last two to toShare and dismisss. unbind undoes this once, clearing those fields and
 * removing both click listeners.
 */
package com.minenix.book.widget.dialog;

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

public class CountdownDialog2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind checks for null here to reject a
   * second call.
   */
  private CountdownDialog2Fragment target;

  private View view2131755583;

  private View view2131755225;

  @UiThread
  public CountdownDialog2Fragment_ViewBinding(final CountdownDialog2Fragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing or the view has a different type, and the quoted
    // text names the field in the error message.
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_share, "field 'lineShare' and method 'toShare'");
    target.lineShare = Utils.castView(view, R.id.line_share, "field 'lineShare'", RelativeLayout.class);
    view2131755583 = view;
    // The debouncing listener stops a fast double tap from running toShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "field 'fraDismiss' and method 'dismisss'");
    target.fraDismiss = Utils.castView(view, R.id.fra_dismiss, "field 'fraDismiss'", FrameLayout.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismisss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownDialog2Fragment target = this.target;
    // Setting target to null straight after the check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDownTime = null;
    target.lineShare = null;
    target.fraDismiss = null;

    // The listeners are removed so the views no longer reach the fragment through click callbacks.
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
