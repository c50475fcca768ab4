/*
 * Connects ReadSearchActivity's three view fields and two click handlers to the layout, and unbind
 * undoes it. The constructor looks each view up by id under a root view and assigns the matching
 * field on the target. It installs DebouncingOnClickListener instances that call
 * onCancelSearchClick and onSearchDeleteClick. The clicked views are kept in fields so that unbind
 * can remove their listeners and null every reference.
 */
package com.minenix.book.module.readmeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class ReadSearchActivity_ViewBinding implements Unbinder {
  private ReadSearchActivity target;

  private View view2131755446;

  private View view2131755448;

  @UiThread
  public ReadSearchActivity_ViewBinding(ReadSearchActivity target) {
    // The single-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadSearchActivity_ViewBinding(final ReadSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field name in the message, if the id is
    // missing or the view has another type.
    target.mFlSearchConfig = Utils.findRequiredViewAsType(source, R.id.fl_search_config, "field 'mFlSearchConfig'", FrameLayout.class);
    target.mFlSearchResult = Utils.findRequiredViewAsType(source, R.id.fl_search_result, "field 'mFlSearchResult'", FrameLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onCancelSearchClick'");
    view2131755446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "method 'onSearchDeleteClick'");
    view2131755448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlSearchConfig = null;
    target.mFlSearchResult = null;
    target.mEtSearch = null;

    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
  }
}
