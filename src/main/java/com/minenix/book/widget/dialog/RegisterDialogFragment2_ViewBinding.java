/*
 * Connects RegisterDialogFragment2 to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches click listeners that call naviTo,
 * naviToword and closeDialog. unbind reverses this by nulling those fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class RegisterDialogFragment2_ViewBinding implements Unbinder {
  private RegisterDialogFragment2 target;

  /**
   * view2131755651, view2131755648 and view2131755635 keep the clickable views so that unbind can
   * remove their listeners.
   */
  private View view2131755651;

  private View view2131755648;

  private View view2131755635;

  @UiThread
  public RegisterDialogFragment2_ViewBinding(final RegisterDialogFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout lacking any of
    // these views fails at bind time rather than later.
    target.mViewHeaderSigned = Utils.findRequiredView(source, R.id.view_register_header_signed_info, "field 'mViewHeaderSigned'");
    target.mTvRegisterSignedDay = Utils.findRequiredViewAsType(source, R.id.tv_register_signed_day, "field 'mTvRegisterSignedDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_adver_signin, "field 'image_adver_signin' and method 'naviTo'");
    // castView checks that the found view is an ImageView and fails with a message naming the
    // field otherwise.
    target.image_adver_signin = Utils.castView(view, R.id.image_adver_signin, "field 'image_adver_signin'", ImageView.class);
    view2131755651 = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // next main-thread post, so a quick double tap calls naviTo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviTo();
      }
    });
    target.mViewMessageShadow = Utils.findRequiredView(source, R.id.view_register_message_shadow, "field 'mViewMessageShadow'");
    view = Utils.findRequiredView(source, R.id.tv_register_message, "field 'mTvRegisterMessage' and method 'naviToword'");
    target.mTvRegisterMessage = Utils.castView(view, R.id.tv_register_message, "field 'mTvRegisterMessage'", TextView.class);
    view2131755648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviToword();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_dialog, "method 'closeDialog'");
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // List order fixes the slot indexes: day one is index 0 and day seven is index 6, the order
    // initData fills.
    target.mViewRegisterDayInfos = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_regsiter_day_one, "field 'mViewRegisterDayInfos'"), 
        Utils.findRequiredView(source, R.id.view_regsiter_day_two, "field 'mViewRegisterDayInfos'"), 
        Utils.findRequiredView(source, R.id.view_regsiter_day_three, "field 'mViewRegisterDayInfos'"), 
        Utils.findRequiredView(source, R.id.view_regsiter_day_four, "field 'mViewRegisterDayInfos'"), 
        Utils.findRequiredView(source, R.id.view_regsiter_day_five, "field 'mViewRegisterDayInfos'"), 
        Utils.findRequiredView(source, R.id.view_regsiter_day_six, "field 'mViewRegisterDayInfos'"), 
        Utils.findRequiredView(source, R.id.view_regsiter_day_seven, "field 'mViewRegisterDayInfos'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDialogFragment2 target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHeaderSigned = null;
    target.mTvRegisterSignedDay = null;
    target.image_adver_signin = null;
    target.mViewMessageShadow = null;
    target.mTvRegisterMessage = null;
    target.mViewRegisterDayInfos = null;

    // Removing the listeners keeps a late click from reaching the fragment after unbind.
    view2131755651.setOnClickListener(null);
    view2131755651 = null;
    view2131755648.setOnClickListener(null);
    view2131755648 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
  }
}
