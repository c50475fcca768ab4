/*
 * Fills LuckFailedShareDialog's seven view fields from the source layout. Clicks on tv_share and
 * fra_dismiss both go to the single onViewClicked handler, which tells them apart by view id. The
 * dialog has no field for fra_dismiss, so this class alone keeps a reference to it, used to remove
 * its listener later. unbind clears the fields and listeners, and a second call throws.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class LuckFailedShareDialog_ViewBinding implements Unbinder {
  private LuckFailedShareDialog target;

  /**
   * tv_share's view, kept so unbind can clear its listener.
   */
  private View view2131755680;

  /**
   * fra_dismiss's view, the only reference to it anywhere in these classes.
   */
  private View view2131755225;

  @UiThread
  public LuckFailedShareDialog_ViewBinding(final LuckFailedShareDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description, when the id is missing from the
    // layout.
    target.tv_big_number = Utils.findRequiredViewAsType(source, R.id.tv_big_number, "field 'tv_big_number'", TextView.class);
    target.tv_xingqi = Utils.findRequiredViewAsType(source, R.id.tv_xingqi, "field 'tv_xingqi'", TextView.class);
    target.tv_yes_suit = Utils.findRequiredViewAsType(source, R.id.tv_yes_suit, "field 'tv_yes_suit'", TextView.class);
    target.tv_no_suit = Utils.findRequiredViewAsType(source, R.id.tv_no_suit, "field 'tv_no_suit'", TextView.class);
    target.tv_line_time = Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tv_line_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131755680 = view;
    // Debounced, so a fast double tap on share opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative_cut = Utils.findRequiredViewAsType(source, R.id.relative_cut, "field 'relative_cut'", RelativeLayout.class);
    // The description names only the method, because fra_dismiss is bound to a handler but not to
    // a field.
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "method 'onViewClicked'");
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckFailedShareDialog target = this.target;
    // Guards against a second unbind; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_big_number = null;
    target.tv_xingqi = null;
    target.tv_yes_suit = null;
    target.tv_no_suit = null;
    target.tv_line_time = null;
    target.tv_share = null;
    target.relative_cut = null;

    // Listeners are detached so the views stop holding the dialog through their click handlers.
    view2131755680.setOnClickListener(null);
    view2131755680 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
