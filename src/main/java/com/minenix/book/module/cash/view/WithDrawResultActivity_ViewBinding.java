/*
 * Butter Knife binding for the result screen. It finds the three text views and the finish button
 * in the source view and sends button clicks to onFinishClick. On unbind it clears those fields
 * and removes that click listener.
 */
package com.minenix.book.module.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class WithDrawResultActivity_ViewBinding implements Unbinder {
  private WithDrawResultActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnFinishView;

  @UiThread
  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawResultActivity_ViewBinding(final WithDrawResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mEstimatePayTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_estimate_pay_time, "field 'mEstimatePayTimeTV'", TextView.class);
    target.mAlipayAccountTV = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'mAlipayAccountTV'", TextView.class);
    target.mWithdrawMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mWithdrawMoneyTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinishClick'");
    btnFinishView = view;
    // The debouncing listener drops clicks that come too soon after an earlier one, so a double
    // tap calls onFinishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEstimatePayTimeTV = null;
    target.mAlipayAccountTV = null;
    target.mWithdrawMoneyTV = null;

    // Removing the listener drops the reference to target that the anonymous listener holds.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
