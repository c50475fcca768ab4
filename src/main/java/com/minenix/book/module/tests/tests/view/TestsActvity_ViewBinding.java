/*
 * Connects TestsActvity to its layout with ButterKnife. The constructor looks up seven required
 * views: index, remaining time, progress bar, title, answer group and two action views. It writes
 * them straight into the activity's fields. unbind sets those fields back to null, and no
 * listeners are attached here.
 */
package com.minenix.book.module.tests.tests.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class TestsActvity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect a repeated unbind.
   */
  private TestsActvity target;

  @UiThread
  public TestsActvity_ViewBinding(TestsActvity target) {
    // Uses the window's decor view so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestsActvity_ViewBinding(TestsActvity target, View source) {
    this.target = target;

    // Throws if the id is absent or not a TextView; the quoted text names the field in that error.
    target.mTvTestsCurrentIndex = Utils.findRequiredViewAsType(source, R.id.tv_tests_current_index, "field 'mTvTestsCurrentIndex'", TextView.class);
    target.mTvTestsRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_tests_remain_time, "field 'mTvTestsRemainTime'", TextView.class);
    target.mTestsProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_tests_progress, "field 'mTestsProgress'", SeekBar.class);
    target.mTvTestsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tests_title, "field 'mTvTestsTitle'", TextView.class);
    target.mRgAnswers = Utils.findRequiredViewAsType(source, R.id.rg_answers, "field 'mRgAnswers'", RadioGroup.class);
    // These two are bound as plain views, so no type check is made on them.
    target.mViewCheckResultAction = Utils.findRequiredView(source, R.id.view_tests_checkresult_action, "field 'mViewCheckResultAction'");
    target.mViewTestsPreQuestionAction = Utils.findRequiredView(source, R.id.view_tests_pretests_action, "field 'mViewTestsPreQuestionAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TestsActvity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTestsCurrentIndex = null;
    target.mTvTestsRemainTime = null;
    target.mTestsProgress = null;
    target.mTvTestsTitle = null;
    target.mRgAnswers = null;
    target.mViewCheckResultAction = null;
    target.mViewTestsPreQuestionAction = null;
  }
}
