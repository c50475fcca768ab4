/*
 * Binds InvateFiveFragment's tv_invate field to its view and routes taps through debouncing
 * listeners: taps on tv_invate go to onInvateViewClicked, and taps on fra_dismiss go to
 * onDismissClicked. Both views are held so unbind can remove their listeners. unbind also nulls
 * tv_invate and the target, and throws IllegalStateException if run a second time.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class InvateFiveFragment_ViewBinding implements Unbinder {
  private InvateFiveFragment target;

  private View view2131755331;

  private View view2131755225;

  @UiThread
  public InvateFiveFragment_ViewBinding(final InvateFiveFragment target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_invate, "field 'tv_invate' and method 'onInvateViewClicked'");
    target.tv_invate = Utils.castView(view, R.id.tv_invate, "field 'tv_invate'", ImageView.class);
    view2131755331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvateViewClicked();
      }
    });
    // fra_dismiss has no field in the fragment, so only the method appears in the description used
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "method 'onDismissClicked'");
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
    InvateFiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invate = null;

    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
