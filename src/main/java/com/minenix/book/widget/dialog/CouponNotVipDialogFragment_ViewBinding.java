/*
 * Wires CouponNotVipDialogFragment's close icon to closeDialog and its buy button to buyVip,
 * keeping both views only so that unbind can remove their listeners. unbind may run only once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CouponNotVipDialogFragment_ViewBinding implements Unbinder {
  private CouponNotVipDialogFragment target;

  private View view2131755586;

  private View view2131755342;

  @UiThread
  public CouponNotVipDialogFragment_ViewBinding(final CouponNotVipDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if iv_close is missing from the layout; the quoted text names the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // The buy button is required in the same way and uses its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "method 'buyVip'");
    view2131755342 = view;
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
    CouponNotVipDialogFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed so the views stop reaching the fragment.
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
  }
}
