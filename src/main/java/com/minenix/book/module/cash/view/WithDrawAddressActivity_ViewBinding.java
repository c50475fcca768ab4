/*
 * Butter Knife binding that finds the activity's address RecyclerView when built and clears the
 * field on unbind. The one-argument constructor searches from the window's decor view; the
 * two-argument form does the lookup.
 */
package com.minenix.book.module.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class WithDrawAddressActivity_ViewBinding implements Unbinder {
  private WithDrawAddressActivity target;

  @UiThread
  public WithDrawAddressActivity_ViewBinding(WithDrawAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawAddressActivity_ViewBinding(WithDrawAddressActivity target, View source) {
    this.target = target;

    // Throws if recyclerview_address is not in source or is not a RecyclerView.
    target.recyclerviewAddress = Utils.findRequiredViewAsType(source, R.id.recyclerview_address, "field 'recyclerviewAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawAddressActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewAddress = null;
  }
}
