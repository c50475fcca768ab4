/*
 * Fills LoginTipsFragment's three view fields from the layout passed in as source. Clicks on
 * tv_close go to onCloseClicked and clicks on fra_dismiss go to onDismissClicked. The two
 * clickable views are kept in fields so that unbind can remove their listeners. unbind reverses
 * everything the constructor set up, and may be called only once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class LoginTipsFragment_ViewBinding implements Unbinder {
  private LoginTipsFragment target;

  /**
   * Holds the tv_close view only so unbind can clear its click listener.
   */
  private View view2131756222;

  /**
   * Holds the fra_dismiss view for the same reason.
   */
  private View view2131755225;

  @UiThread
  public LoginTipsFragment_ViewBinding(final LoginTipsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description, when the id is not in the layout or
    // the view has the wrong type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onCloseClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    view2131756222 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "field 'fraDismiss' and method 'onDismissClicked'");
    target.fraDismiss = Utils.castView(view, R.id.fra_dismiss, "field 'fraDismiss'", FrameLayout.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTipsFragment target = this.target;
    // Clearing target first makes any later unbind throw here instead of working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_close = null;
    target.fraDismiss = null;

    // Removing the listeners drops their references to the fragment.
    view2131756222.setOnClickListener(null);
    view2131756222 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
