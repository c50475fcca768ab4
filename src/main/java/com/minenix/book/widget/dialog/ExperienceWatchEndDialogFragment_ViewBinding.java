/*
 * Gives ExperienceWatchEndDialogFragment the same wiring: a debounced click on iv_close calls
 * onCloseClick. unbind detaches the listener and nulls the target, and a repeat unbind throws
 * IllegalStateException because the target is already null.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class ExperienceWatchEndDialogFragment_ViewBinding implements Unbinder {
  private ExperienceWatchEndDialogFragment target;

  private View view2131755586;

  @UiThread
  public ExperienceWatchEndDialogFragment_ViewBinding(final ExperienceWatchEndDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing iv_close view fails here during binding rather than later on the first tap.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755586.setOnClickListener(null);
    view2131755586 = null;
  }
}
