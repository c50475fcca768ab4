/*
 * Connects NotificationNewFragment's annotated fields and handlers to views found under a given
 * root. The constructor fills the five view fields, sends check changes on cb_check_all to
 * onCheckChanged and sends clicks on tv_delete to deleteNotification. unbind reverses this by
 * clearing the fields and both listeners, and it may be called only once.
 */
package com.minenix.book.module.message.view.newmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;

public class NotificationNewFragment_ViewBinding implements Unbinder {
  private NotificationNewFragment target;

  private View mCbCheckAllView;
  private View mTvDeleteView;

  @UiThread
  public NotificationNewFragment_ViewBinding(final NotificationNewFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_message_view, "field 'mEmptyView'");
    target.mViewDeleteAction = Utils.findRequiredView(source, R.id.view_delete_action, "field 'mViewDeleteAction'");
    View view;
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'mCbCheckAll' and method 'onCheckChanged'");
    target.mCbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'mCbCheckAll'", CheckBox.class);
    // The listener views are kept here so unbind can still detach their listeners after the
    // target's fields are cleared.
    mCbCheckAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton view, boolean p1) {
        VdsAgent.onCheckedChanged(this, view, p1);
        target.onCheckChanged(view, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteNotification'");
    mTvDeleteView = view;
    // A debouncing listener is used so a quick double tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationNewFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mViewDeleteAction = null;
    target.mCbCheckAll = null;

    ((CompoundButton) mCbCheckAllView).setOnCheckedChangeListener(null);
    mCbCheckAllView = null;
    mTvDeleteView.setOnClickListener(null);
    mTvDeleteView = null;
  }
}
