/*
 * Binds the five text and image fields of NotificationDetailActivity plus mMessageTypeContainer,
 * and sends clicks on that container to onMessageTypeClick through a debouncing listener. The
 * container is also kept in view2131755411 so that unbind can detach its listener after clearing
 * the fields. A second unbind throws.
 */
package com.minenix.book.module.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  private View view2131755411;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTV'", TextView.class);
    target.mTypeIv = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mTypeIv'", ImageView.class);
    target.mTypeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTypeTitleTv'", TextView.class);
    // A single lookup fills the field and also carries the click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_message_type_container, "field 'mMessageTypeContainer' and method 'onMessageTypeClick'");
    target.mMessageTypeContainer = view;
    view2131755411 = view;
    // The debouncing listener drops taps that come too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageTypeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.mTitleTV = null;
    target.mDescTV = null;
    target.mTimeTV = null;
    target.mTypeIv = null;
    target.mTypeTitleTv = null;
    target.mMessageTypeContainer = null;

    // Removing the listener stops the container from calling onMessageTypeClick on an activity
    // that has been unbound.
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
  }
}
