/*
 * Binds TestsFinishDialogFragment to its layout. The WebView is stored in the fragment, and
 * tv_get_action and iv_dismiss each get a debounced listener that calls getAction. Both clicked
 * views are kept here so unbind can detach them; unbind nulls target, and a second call throws
 * IllegalStateException.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class TestsFinishDialogFragment_ViewBinding implements Unbinder {
  private TestsFinishDialogFragment target;

  private View view2131755656;

  private View view2131755652;

  @UiThread
  public TestsFinishDialogFragment_ViewBinding(final TestsFinishDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and type-checks in one step, throwing if the view is missing or
    // is not a WebView.
    target.mWvTestsReport = Utils.findRequiredViewAsType(source, R.id.wv_tests_report_description, "field 'mWvTestsReport'", WebView.class);
    // tv_get_action and iv_dismiss both call getAction, each through its own listener held in its
    // own field.
    view = Utils.findRequiredView(source, R.id.tv_get_action, "method 'getAction'");
    view2131755656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'getAction'");
    view2131755652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing after target is nulled.
    TestsFinishDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvTestsReport = null;

    // Both listeners are removed so neither view keeps a path back to the fragment.
    view2131755656.setOnClickListener(null);
    view2131755656 = null;
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
  }
}
