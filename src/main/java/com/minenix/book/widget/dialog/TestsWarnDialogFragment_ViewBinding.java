/*
 * Binds TestsWarnDialogFragment to its layout. The constructor stores the title, option and pay
 * TextViews in the fragment and attaches debounced listeners that call onOptionClick, onGoPayClick
 * and onCloseClick. The three clicked views are kept in fields so unbind can remove their
 * listeners after clearing the fragment's fields; unbind nulls target, so a second call throws
 * IllegalStateException.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class TestsWarnDialogFragment_ViewBinding implements Unbinder {
  private TestsWarnDialogFragment target;

  private View view2131755659;

  private View view2131755658;

  private View view2131755586;

  @UiThread
  public TestsWarnDialogFragment_ViewBinding(final TestsWarnDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if title is missing from source or is not a TextView.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // One lookup both fills mOptionTV and wires the onOptionClick listener.
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'mOptionTV' and method 'onOptionClick'");
    target.mOptionTV = Utils.castView(view, R.id.tv_option, "field 'mOptionTV'", TextView.class);
    view2131755659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick();
      }
    });
    // The same pattern for tv_go_pay; when onCreateView makes this view GONE it keeps its listener
    // but receives no taps.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'mPayTv' and method 'onGoPayClick'");
    target.mPayTv = Utils.castView(view, R.id.tv_go_pay, "field 'mPayTv'", TextView.class);
    view2131755658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPayClick();
      }
    });
    // iv_close is only a click target, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fragment's fields can be cleared after target is nulled.
    TestsWarnDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mOptionTV = null;
    target.mPayTv = null;

    // All three listeners are removed so the views no longer reach the fragment through the
    // captured target.
    view2131755659.setOnClickListener(null);
    view2131755659 = null;
    view2131755658.setOnClickListener(null);
    view2131755658 = null;
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
  }
}
