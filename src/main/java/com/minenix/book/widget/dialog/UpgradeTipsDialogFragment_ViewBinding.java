/*
 * Connects UpgradeTipsDialogFragment to its inflated layout. The constructor looks up each view,
 * stores it in the fragment's fields and wires the cancel and update views to the fragment's
 * cancel and update methods. unbind undoes this, clearing those fields and click listeners so the
 * fragment no longer holds its views, and it may run only once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class UpgradeTipsDialogFragment_ViewBinding implements Unbinder {
  private UpgradeTipsDialogFragment target;

  private View view2131755263;

  private View view2131755665;

  @UiThread
  public UpgradeTipsDialogFragment_ViewBinding(final UpgradeTipsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, so a layout missing any of
    // these views fails at bind time rather than on first use.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mViewCancel' and method 'cancel'");
    target.mViewCancel = Utils.castView(view, R.id.tv_cancel, "field 'mViewCancel'", TextView.class);
    view2131755263 = view;
    // DebouncingOnClickListener drops a click that follows immediately after another, so a quick
    // double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.mUpdatePb = Utils.findRequiredViewAsType(source, R.id.pb_update_progress, "field 'mUpdatePb'", ProgressBar.class);
    target.mUpdateAction = Utils.findRequiredView(source, R.id.view_update_action, "field 'mUpdateAction'");
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'update'");
    view2131755665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeTipsDialogFragment target = this.target;
    // A second unbind throws instead of passing quietly, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mViewCancel = null;
    target.mUpdatePb = null;
    target.mUpdateAction = null;

    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755665.setOnClickListener(null);
    view2131755665 = null;
  }
}
