/*
 * Connects MyBankListActivity's recyclerviewBank field to the view with id recyclerview_bank, and
 * clears the field again on unbind.
 */
package com.minenix.book.module.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MyBankListActivity_ViewBinding implements Unbinder {
  private MyBankListActivity target;

  @UiThread
  public MyBankListActivity_ViewBinding(MyBankListActivity target) {
    // Without a given source view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankListActivity_ViewBinding(MyBankListActivity target, View source) {
    this.target = target;

    target.recyclerviewBank = Utils.findRequiredViewAsType(source, R.id.recyclerview_bank, "field 'recyclerviewBank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankListActivity target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewBank = null;
  }
}
