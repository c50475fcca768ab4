/*
 * Binds `SearchQuestionActivity`'s layout views to its fields and wires its two click handlers,
 * then undoes both on `unbind`. The constructor requires each view id to be present, stores the
 * cancel view in a field, and attaches debounced listeners that call `onCancelSearchClick` and
 * `onSearchDeleteClick`. `unbind` nulls the fields, detaches the listeners and may run only once.
 */
package com.minenix.book.module.question.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class SearchQuestionActivity_ViewBinding implements Unbinder {
  private SearchQuestionActivity target;

  /**
   * Clicked views are kept so `unbind` can remove their listeners.
   */
  private View view2131755446;

  private View view2131755448;

  @UiThread
  public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target, View source) {
    this.target = target;

    target.mFlSearchConfig = Utils.findRequiredViewAsType(source, R.id.fl_search_config, "field 'mFlSearchConfig'", FrameLayout.class);
    target.mFlSearchResult = Utils.findRequiredViewAsType(source, R.id.fl_search_result, "field 'mFlSearchResult'", FrameLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // The cancel view serves as both a field and a click target, while the delete view below only
    // gets a handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'mtv_cancel_search' and method 'onCancelSearchClick'");
    target.mtv_cancel_search = Utils.castView(view, R.id.tv_cancel_search, "field 'mtv_cancel_search'", TextView.class);
    view2131755446 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // the handler twice.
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
    SearchQuestionActivity target = this.target;
    // `target` is cleared on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlSearchConfig = null;
    target.mFlSearchResult = null;
    target.mEtSearch = null;
    target.mtv_cancel_search = null;

    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
  }
}
