/*
 * Binds SevenVipFragment to its layout. image_seven is stored in the fragment, and it and
 * fra_dismiss each get a debounced listener that calls onViewClicked or onDismissClicked. Both
 * clicked views are kept here so unbind can remove their listeners; unbind then leaves target
 * null, and a second call throws IllegalStateException.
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

public class SevenVipFragment_ViewBinding implements Unbinder {
  private SevenVipFragment target;

  private View view2131756289;

  private View view2131755225;

  @UiThread
  public SevenVipFragment_ViewBinding(final SevenVipFragment target, View source) {
    this.target = target;

    View view;
    // Throws if image_seven is missing from source; castView then throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.image_seven, "field 'image_seven' and method 'onViewClicked'");
    target.image_seven = Utils.castView(view, R.id.image_seven, "field 'image_seven'", ImageView.class);
    view2131756289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // fra_dismiss only gets a listener, so no fragment field is set for it.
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
    // The local copy lets the field be cleared after target has been nulled.
    SevenVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_seven = null;

    view2131756289.setOnClickListener(null);
    view2131756289 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
