/*
 * Connects CouponShareDialog2Fragment's share area and dismiss area to its toShare and dismisss
 * methods. The constructor finds both required views in the inflated layout, attaches debounced
 * click listeners and keeps the views so that unbind can detach them. unbind clears the target
 * first, so a second call throws.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CouponShareDialog2Fragment_ViewBinding implements Unbinder {
  private CouponShareDialog2Fragment target;

  private View relativeShare;

  private View fraDismiss;

  @UiThread
  public CouponShareDialog2Fragment_ViewBinding(final CouponShareDialog2Fragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws an error naming toShare, so a layout without
    // the share area fails as soon as it is bound.
    view = Utils.findRequiredView(source, R.id.relative_share, "method 'toShare'");
    relativeShare = view;
    // Debouncing ignores rapid repeat taps, so the listener's share callback is not fired twice by
    // one double tap.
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
    // The null check on target is what makes repeated unbinds fail rather than silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    relativeShare.setOnClickListener(null);
    relativeShare = null;
    fraDismiss.setOnClickListener(null);
    fraDismiss = null;
  }
}
