/*
 * Connects CountdownTime1DialogFragment to its layout. The constructor stores the countdown text
 * and the dismiss area in the fragment and wires clicks on the dismiss area to dismisss and on the
 * buy row to buyVip. unbind runs only once, and clears those fields and both listeners.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CountdownTime1DialogFragment_ViewBinding implements Unbinder {
  private CountdownTime1DialogFragment target;

  private View view2131755225;

  private View view2131755398;

  @UiThread
  public CountdownTime1DialogFragment_ViewBinding(final CountdownTime1DialogFragment target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is missing or the view has the wrong type, using the quoted
    // text in the message.
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "field 'fraDismiss' and method 'dismisss'");
    target.fraDismiss = Utils.castView(view, R.id.fra_dismiss, "field 'fraDismiss'", FrameLayout.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismisss();
      }
    });
    // The buy row has a click method but no field, so it is only looked up and wired, not cast or
    // stored in the fragment.
    view = Utils.findRequiredView(source, R.id.line_buy, "method 'buyVip'");
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownTime1DialogFragment target = this.target;
    // Once target is null, any further unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDownTime = null;
    target.fraDismiss = null;

    // Removing the listeners drops the views' references to the fragment.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
  }
}
