/*
 * Wires three views from the fragment's inflated layout to the fragment's click handlers, and
 * removes that wiring on unbind. The constructor looks up each required view by id, stores it in a
 * field and attaches a debouncing listener: iv_close and tv_cancel both call onCloseClick, and
 * tv_confirm calls onGoPayClick. unbind drops the target and every listener, and a second call
 * throws.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class WifiWarnDialogFragment_ViewBinding implements Unbinder {
  private WifiWarnDialogFragment target;

  private View view2131755586;

  private View view2131755263;

  private View view2131755595;

  @UiThread
  public WifiWarnDialogFragment_ViewBinding(final WifiWarnDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the string names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131755586 = view;
    // The debouncing listener ignores a second click that arrives right after one is handled, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCloseClick'");
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onGoPayClick'");
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: the first unbind nulls it, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the anonymous classes, and through them
    // the fragment.
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
  }
}
