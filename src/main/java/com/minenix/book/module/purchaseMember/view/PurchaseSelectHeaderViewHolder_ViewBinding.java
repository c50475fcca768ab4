/*
 * ButterKnife binding for the header holder: the constructor finds image_buy_head in the source
 * view and assigns it to the holder, and unbind clears that field.
 */
package com.minenix.book.module.purchaseMember.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PurchaseSelectHeaderViewHolder_ViewBinding implements Unbinder {
  private PurchaseSelectHeaderViewHolder target;

  @UiThread
  public PurchaseSelectHeaderViewHolder_ViewBinding(PurchaseSelectHeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a missing or wrongly typed view raises an error that names the
    // field.
    target.imageBuyHead = Utils.findRequiredViewAsType(source, R.id.image_buy_head, "field 'imageBuyHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSelectHeaderViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBuyHead = null;
  }
}
