/*
 * Wires a TestsInfoActivity's views and click handler: the constructor looks up three views by id
 * under a root view, stores them in the activity's fields and attaches a debounced click listener
 * to the go-action view that calls tests(). unbind() reverses this once, nulling the fields and
 * detaching the listener, and a second call throws.
 */
package com.minenix.book.module.tests.testsinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class TestsInfoActivity_ViewBinding implements Unbinder {
  private TestsInfoActivity target;

  private View tvTestsGoAction;

  @UiThread
  public TestsInfoActivity_ViewBinding(TestsInfoActivity target) {
    // The required views must already be inside the window's decor view, or the lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestsInfoActivity_ViewBinding(final TestsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNoticeBeginDesc = Utils.findRequiredViewAsType(source, R.id.tv_notice_begin_desc, "field 'mTvNoticeBeginDesc'", TextView.class);
    target.mTvTestsCurrentIndex = Utils.findRequiredViewAsType(source, R.id.tv_tests_current_index, "field 'mTvTestsCurrentIndex'", TextView.class);
    target.mTestsProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_tests_progress, "field 'mTestsProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_tests_go_action, "method 'tests'");
    // Kept here so unbind() can detach the listener, since the activity holds no field for this
    // view.
    tvTestsGoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tests();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any repeated unbind() fail at the null check
    // above.
    this.target = null;

    target.mTvNoticeBeginDesc = null;
    target.mTvTestsCurrentIndex = null;
    target.mTestsProgress = null;

    tvTestsGoAction.setOnClickListener(null);
    tvTestsGoAction = null;
  }
}
