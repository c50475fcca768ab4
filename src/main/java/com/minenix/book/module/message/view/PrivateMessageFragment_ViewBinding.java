/*
 * Binds PrivateMessageFragment's view fields and its check-all and delete callbacks to the layout,
 * and reverses this in unbind. The constructor finds each required id in source and fills the
 * fragment's fields. It then attaches a checked-change listener to the check-all box and a
 * debouncing click listener to the delete button. It keeps those two views so their listeners can
 * be removed later. A second unbind call throws IllegalStateException because target is already
 * null.
 */
package com.minenix.book.module.message.view;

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

public class PrivateMessageFragment_ViewBinding implements Unbinder {
  private PrivateMessageFragment target;

  /**
   * Held only so that unbind can detach the two listeners.
   */
  private View checkAllView;
  private View deleteView;

  @UiThread
  public PrivateMessageFragment_ViewBinding(final PrivateMessageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing; the quoted string identifies the field in
    // the error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_message_view, "field 'mEmptyView'");
    target.mViewDeleteAction = Utils.findRequiredView(source, R.id.view_delete_action, "field 'mViewDeleteAction'");
    // This single lookup feeds both the mCbCheckAll field and the onCheckChanged callback.
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'mCbCheckAll' and method 'onCheckChanged'");
    target.mCbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'mCbCheckAll'", CheckBox.class);
    checkAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // VdsAgent sees the change before onCheckChanged runs.
        VdsAgent.onCheckedChanged(this,buttonView,isChecked);
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deletePrivateMessage'");
    deleteView = view;
    // Rapid repeat clicks are dropped until the first has been handled, which keeps one double tap
    // from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePrivateMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMessageFragment target = this.target;
    // target is cleared first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, which its null checks allow for.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mViewDeleteAction = null;
    target.mCbCheckAll = null;

    ((CompoundButton) checkAllView).setOnCheckedChangeListener(null);
    checkAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
