/*
 * Wires the close icon in CouponInstructionDialogFragment's layout to closeDialog when
 * constructed, and removes that listener on unbind. No view is stored in the fragment.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CouponInstructionDialogFragment_ViewBinding implements Unbinder {
  private CouponInstructionDialogFragment target;

  private View view2131755586;

  @UiThread
  public CouponInstructionDialogFragment_ViewBinding(final CouponInstructionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_close view, so the layout must keep that id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponInstructionDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131755586.setOnClickListener(null);
    view2131755586 = null;
  }
}
