/*
 * Binds DrawPriseTipsFragment's annotated fields to views looked up by id in the inflated layout,
 * and wires the share and close images to onViewClicked. The constructor does all the lookups.
 * Each Utils.findRequired call throws if the id is missing or the view has the wrong type, and the
 * quoted description goes into the error message. unbind nulls every field, removes both click
 * listeners and drops the target, so calling it again throws.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class DrawPriseTipsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private DrawPriseTipsFragment target;

  /**
   * The image_share view, kept so unbind can remove its click listener.
   */
  private View view2131755326;

  /**
   * The iv_close view, kept for the same reason.
   */
  private View view2131755586;

  @UiThread
  public DrawPriseTipsFragment_ViewBinding(final DrawPriseTipsFragment target, View source) {
    this.target = target;

    View view;
    target.linesss = Utils.findRequiredViewAsType(source, R.id.linesss, "field 'linesss'", LinearLayout.class);
    target.tvss = Utils.findRequiredViewAsType(source, R.id.tvss, "field 'tvss'", TextView.class);
    target.lineBugou = Utils.findRequiredViewAsType(source, R.id.line_bugou, "field 'lineBugou'", LinearLayout.class);
    target.lineShare22 = Utils.findRequiredViewAsType(source, R.id.line_share22, "field 'lineShare22'", LinearLayout.class);
    target.linesssss2 = Utils.findRequiredViewAsType(source, R.id.linesssss2, "field 'linesssss2'", LinearLayout.class);
    target.lineShare2 = Utils.findRequiredViewAsType(source, R.id.line_share2, "field 'lineShare2'", LinearLayout.class);
    target.linesssInvite = Utils.findRequiredViewAsType(source, R.id.linesss_invite, "field 'linesssInvite'", LinearLayout.class);
    target.linesss13 = Utils.findRequiredViewAsType(source, R.id.linesss13, "field 'linesss13'", LinearLayout.class);
    target.linesssss22 = Utils.findRequiredViewAsType(source, R.id.linesssss22, "field 'linesssss22'", LinearLayout.class);
    target.tvs2s = Utils.findRequiredViewAsType(source, R.id.tvs2s, "field 'tvs2s'", TextView.class);
    target.lineInvite = Utils.findRequiredViewAsType(source, R.id.line_invite, "field 'lineInvite'", LinearLayout.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the same view also needs a click listener; the description names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onViewClicked'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    view2131755326 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-loop pass, so rapid taps produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.tvShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'tvShareNumber'", TextView.class);
    target.linesssss2ss = Utils.findRequiredViewAsType(source, R.id.linesssss2ss, "field 'linesssss2ss'", LinearLayout.class);
    target.linesssss2d = Utils.findRequiredViewAsType(source, R.id.linesssss2d, "field 'linesssss2d'", LinearLayout.class);
    target.tvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'tvInviteNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    DrawPriseTipsFragment target = this.target;
    // A second unbind, for example from onDestroyView running again without a new bind, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linesss = null;
    target.tvss = null;
    target.lineBugou = null;
    target.lineShare22 = null;
    target.linesssss2 = null;
    target.lineShare2 = null;
    target.linesssInvite = null;
    target.linesss13 = null;
    target.linesssss22 = null;
    target.tvs2s = null;
    target.lineInvite = null;
    target.imageShare = null;
    target.ivClose = null;
    target.imageHead = null;
    target.tvShareNumber = null;
    target.linesssss2ss = null;
    target.linesssss2d = null;
    target.tvInviteNumber = null;

    // The anonymous listeners hold target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
  }
}
