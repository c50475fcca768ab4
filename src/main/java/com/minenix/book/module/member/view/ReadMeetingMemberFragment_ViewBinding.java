/*
 * Wires ReadMeetingMemberFragment's annotated fields and click handler to views in an inflated
 * layout, and undoes that wiring in unbind. The constructor looks up each id in source and fails
 * if a view is missing or has the wrong type. unbind nulls the fields and the listener and may run
 * only once.
 */
package com.minenix.book.module.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class ReadMeetingMemberFragment_ViewBinding implements Unbinder {
  private ReadMeetingMemberFragment target;

  private View mMemberRenewView;

  @UiThread
  public ReadMeetingMemberFragment_ViewBinding(final ReadMeetingMemberFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_member_renew, "field 'mMemberRenewBTN' and method 'onPayClick'");
    target.mMemberRenewBTN = Utils.castView(view, R.id.btn_member_renew, "field 'mMemberRenewBTN'", Button.class);
    mMemberRenewView = view;
    // The debouncing listener sends button clicks to onPayClick and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.mRemainTimeTipsTV = Utils.findRequiredViewAsType(source, R.id.tv_remain_time_tips, "field 'mRemainTimeTipsTV'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvMemberTips = Utils.findRequiredViewAsType(source, R.id.tv_member_tips, "field 'mTvMemberTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMeetingMemberFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberRenewBTN = null;
    target.mRemainTimeTipsTV = null;
    target.mSwipeRefreshLayout = null;
    target.mTvMemberTips = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    mMemberRenewView.setOnClickListener(null);
    mMemberRenewView = null;
  }
}
