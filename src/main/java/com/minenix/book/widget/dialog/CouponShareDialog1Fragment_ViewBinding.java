/*
 * Connects a coupon-share dialog fragment's views to its click methods for the view binding
 * library. The constructor finds two required views in the inflated layout and attaches debounced
 * click listeners that call toShare and dismisss. unbind detaches those listeners. Bind must come
 * before unbind, and unbind succeeds only once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CouponShareDialog1Fragment_ViewBinding implements Unbinder {
  private CouponShareDialog1Fragment target;

  private View tvOpenMessage;

  private View fraDismiss;

  @UiThread
  public CouponShareDialog1Fragment_ViewBinding(final CouponShareDialog1Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the bound method in that error, so a wrong layout fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.tv_open_message, "method 'toShare'");
    tvOpenMessage = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call the method
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "method 'dismisss'");
    fraDismiss = view;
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
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // dereferencing view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOpenMessage.setOnClickListener(null);
    tvOpenMessage = null;
    fraDismiss.setOnClickListener(null);
    fraDismiss = null;
  }
}
