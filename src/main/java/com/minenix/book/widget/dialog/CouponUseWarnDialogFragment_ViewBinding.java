/*
 * Binds CouponUseWarnDialogFragment's layout. The constructor assigns the coupon text view
 * directly into the fragment's field, then hooks the close icon and the use-now button to
 * closeDialog and orderCouponTests with debounced listeners. unbind nulls that field and detaches
 * both listeners, and throws if it is run a second time.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CouponUseWarnDialogFragment_ViewBinding implements Unbinder {
  private CouponUseWarnDialogFragment target;

  private View ivClose;

  private View tvUseImmediately;

  @UiThread
  public CouponUseWarnDialogFragment_ViewBinding(final CouponUseWarnDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to TextView, so the id must refer to a TextView or binding
    // fails at this point.
    target.mTvCouponTipsDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips_desc, "field 'mTvCouponTipsDesc'", TextView.class);
    // The kept view references let unbind remove exactly these listeners later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_immediately, "method 'orderCouponTests'");
    tvUseImmediately = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderCouponTests();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared first while the fragment is still
    // reachable for nulling its text view field.
    CouponUseWarnDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's field stops it from holding a view it no longer owns after unbinding.
    target.mTvCouponTipsDesc = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
    tvUseImmediately.setOnClickListener(null);
    tvUseImmediately = null;
  }
}
