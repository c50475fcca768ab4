/*
 * Connects TestsMainFragment's annotated fields to views found in the inflated layout. It also
 * routes clicks on the sort label and back-to-top button to the fragment's sort() and backTop().
 * unbind() reverses this by clearing the fields and listeners and must run at most once: a second
 * call throws IllegalStateException.
 */
package com.minenix.book.module.tests.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class TestsMainFragment_ViewBinding implements Unbinder {
  private TestsMainFragment target;

  /**
   * The two click-target views are kept here so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View mSortTopView;

  private View mBackTopView;

  @UiThread
  public TestsMainFragment_ViewBinding(final TestsMainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if its id is missing from the layout,
    // so every one of these views must exist.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewTopHotIndicator = Utils.findRequiredView(source, R.id.view_hot_container_top, "field 'mViewTopHotIndicator'");
    view = Utils.findRequiredView(source, R.id.tv_tests_sort_top, "field 'mTvTopSortTests' and method 'sort'");
    target.mTvTopSortTests = Utils.castView(view, R.id.tv_tests_sort_top, "field 'mTvTopSortTests'", TextView.class);
    mSortTopView = view;
    // A debouncing listener drops a rapid second tap, so one quick double tap opens the sort popup
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mViewBackTop' and method 'backTop'");
    target.mViewBackTop = view;
    mBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewTopHotIndicator = null;
    target.mTvTopSortTests = null;
    target.mViewBackTop = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    mSortTopView.setOnClickListener(null);
    mSortTopView = null;
    mBackTopView.setOnClickListener(null);
    mBackTopView = null;
  }
}
