/*
 * Fills LuckFailedSuitDialog's five view fields from the source layout and sends clicks on
 * tv_share to onViewClicked through a debouncing listener. Only tv_share is clickable, so only one
 * view is kept here, for listener removal. unbind reverses the constructor's work and may run only
 * once.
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

public class LuckFailedSuitDialog_ViewBinding implements Unbinder {
  private LuckFailedSuitDialog target;

  /**
   * tv_share's view, kept so unbind can detach its click listener.
   */
  private View view2131755680;

  @UiThread
  public LuckFailedSuitDialog_ViewBinding(final LuckFailedSuitDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the quoted description, when an id is absent or its view has
    // the wrong type.
    target.image_qr_code = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'image_qr_code'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    target.tv_yes_content = Utils.findRequiredViewAsType(source, R.id.tv_yes_content, "field 'tv_yes_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131755680 = view;
    // Debouncing means a quick double tap calls onViewClicked once, so the listener and dismiss
    // run only once.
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
    LuckFailedSuitDialog target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_qr_code = null;
    target.tv_date = null;
    target.tv_no_content = null;
    target.tv_yes_content = null;
    target.tv_share = null;

    // Detaching the listener drops the view's reference to the dialog.
    view2131755680.setOnClickListener(null);
    view2131755680 = null;
  }
}
