/*
 * Binds the five view fields of MessageIntegrationActivity and wires two listeners. A check-change
 * listener on cb_check_all calls onCheckChanged, and a click listener on tv_delete calls
 * deleteMessage. Both views are kept in fields so that unbind can detach their listeners after it
 * clears the bound fields.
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

public class MessageIntegrationActivity_ViewBinding implements Unbinder {
  private MessageIntegrationActivity target;

  /**
   * Keeps the check-all box so unbind can remove its check-change listener.
   */
  private View view2131755416;

  /**
   * Keeps the delete button so unbind can remove its click listener.
   */
  private View view2131755260;

  @UiThread
  public MessageIntegrationActivity_ViewBinding(MessageIntegrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageIntegrationActivity_ViewBinding(final MessageIntegrationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_message_view, "field 'mEmptyView'");
    target.mViewDeleteAction = Utils.findRequiredView(source, R.id.view_delete_action, "field 'mViewDeleteAction'");
    // A single lookup serves both the field and the handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'mCbCheckAll' and method 'onCheckChanged'");
    target.mCbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'mCbCheckAll'", CheckBox.class);
    view2131755416 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // VdsAgent is told about the change before the activity's own handler runs.
        VdsAgent.onCheckedChanged(this, button, checked);
        target.onCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteMessage'");
    view2131755260 = view;
    // The debouncing listener drops clicks that follow too closely after another, so one quick
    // double tap opens only one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageIntegrationActivity target = this.target;
    // A second unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then both listeners are detached, so the views stop calling into
    // the activity.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mViewDeleteAction = null;
    target.mCbCheckAll = null;

    ((CompoundButton) view2131755416).setOnCheckedChangeListener(null);
    view2131755416 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
  }
}
