/*
 * Wires the iv_close view in ExperienceVipDialogFragment's layout to its onCloseClick method
 * through a debounced listener, and removes that listener on unbind. No fields of the target are
 * assigned, so unbind only clears the listener and the target reference; a second unbind throws
 * IllegalStateException.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class ExperienceVipDialogFragment_ViewBinding implements Unbinder {
  private ExperienceVipDialogFragment target;

  private View view2131755586;

  @UiThread
  public ExperienceVipDialogFragment_ViewBinding(final ExperienceVipDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_close view; the description names only the method, because no
    // field binds this view.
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
