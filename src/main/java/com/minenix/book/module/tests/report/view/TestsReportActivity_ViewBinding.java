/*
 * Connects TestsReportActivity to its layout with ButterKnife. The constructor looks up the web
 * view and three clickable views, and attaches click listeners that call gotoComment,
 * checkMoreTests and shareTests on the activity. unbind reverses this, clearing the activity's
 * field and detaching each listener.
 */
package com.minenix.book.module.tests.report.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class TestsReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private TestsReportActivity target;

  /**
   * Kept, like the two fields below, so unbind can detach the listener it set.
   */
  private View viewTestedActionComment;

  private View viewTestsActionCheckMoreTests;

  private View viewTestedActionShare;

  @UiThread
  public TestsReportActivity_ViewBinding(TestsReportActivity target) {
    // The window's decor view is the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestsReportActivity_ViewBinding(final TestsReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the quoted text names
    // the member in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_tested_action_comment, "method 'gotoComment'");
    viewTestedActionComment = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // posted task, so a quick double tap calls gotoComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tests_action_check_moretests, "method 'checkMoreTests'");
    viewTestsActionCheckMoreTests = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMoreTests();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tested_action_share, "method 'shareTests'");
    viewTestedActionShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTests();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestsReportActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Detaching the listener drops the anonymous class's reference to the activity as well.
    viewTestedActionComment.setOnClickListener(null);
    viewTestedActionComment = null;
    viewTestsActionCheckMoreTests.setOnClickListener(null);
    viewTestsActionCheckMoreTests = null;
    viewTestedActionShare.setOnClickListener(null);
    viewTestedActionShare = null;
  }
}
