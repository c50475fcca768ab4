/*
 * Wires a RegisterDialogFragment to its inflated layout. The constructor looks up each required
 * view in source, stores it in the fragment's fields, and attaches debounced click listeners that
 * forward to register, registershare and closeDialog. The three views that get listeners are also
 * kept in this object so that unbind can detach them. unbind must come after construction and may
 * run once; it clears the fragment's fields and the listeners, and a second call throws because
 * target is already null.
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

public class RegisterDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private RegisterDialogFragment target;

  /**
   * Holds the view that received the register listener so unbind can remove it; the next two
   * fields do the same for the share and close views.
   */
  private View view2131755637;

  private View view2131755650;

  private View view2131755635;

  @UiThread
  public RegisterDialogFragment_ViewBinding(final RegisterDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field if the id is not in
    // source, so a layout missing any of these views fails at bind time rather than later with a
    // null field.
    target.mViewHeaderSigned = Utils.findRequiredView(source, R.id.view_register_header_signed_info, "field 'mViewHeaderSigned'");
    // One lookup serves both the mViewHeaderUnSign field and the register click, as the
    // description string records.
    view = Utils.findRequiredView(source, R.id.iv_register_action, "field 'mViewHeaderUnSign' and method 'register'");
    target.mViewHeaderUnSign = view;
    view2131755637 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    target.mTvRegisterSignedDay = Utils.findRequiredViewAsType(source, R.id.tv_register_signed_day, "field 'mTvRegisterSignedDay'", TextView.class);
    target.mTvPonitsForSign = Utils.findRequiredViewAsType(source, R.id.tv_regsiter_ponits_for_sign, "field 'mTvPonitsForSign'", TextView.class);
    target.mViewMessageShadow = Utils.findRequiredView(source, R.id.view_register_message_shadow, "field 'mViewMessageShadow'");
    target.mTvRegisterMessage = Utils.findRequiredViewAsType(source, R.id.tv_register_message, "field 'mTvRegisterMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_sign_share, "field 'image_sign_share' and method 'registershare'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    target.image_sign_share = Utils.castView(view, R.id.image_sign_share, "field 'image_sign_share'", ImageView.class);
    view2131755650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registershare(p0);
      }
    });
    // This view is only a click target; no fragment field keeps it, so only view2131755635 holds
    // it.
    view = Utils.findRequiredView(source, R.id.iv_delete_dialog, "method 'closeDialog'");
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // The seven day views are collected in order from one to seven, so index 0 is day one and
    // index 6 is day seven.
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
    // Read into a local before nulling target so the fields can still be cleared below.
    RegisterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHeaderSigned = null;
    target.mViewHeaderUnSign = null;
    target.mTvRegisterSignedDay = null;
    target.mTvPonitsForSign = null;
    target.mViewMessageShadow = null;
    target.mTvRegisterMessage = null;
    target.image_sign_share = null;
    target.mViewRegisterDayInfos = null;

    // Removing the listeners stops these views from reaching the fragment through the anonymous
    // classes, which capture target.
    view2131755637.setOnClickListener(null);
    view2131755637 = null;
    view2131755650.setOnClickListener(null);
    view2131755650 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
  }
}
