package com.minenix.book.module.purchaseMember.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

/**
 * Provides direct access to the view hierarchy without using reflection. Be forewarned that usage
 * of this class is not considered API stable and may break between minor releases.
 * <p>
 * Do not hold references to instances of this class outside of view-related callbacks as it may
 * contain strong reference to view hierarchy and cause memory leaks. It is similar to
 * {@link android.database.Cursor} in this regard.
 */
public class NotesToBuyActivity_ViewBinding implements Unbinder {
  private NotesToBuyActivity target;

  private View ivBackView;

  @UiThread
  public NotesToBuyActivity_ViewBinding(NotesToBuyActivity target) {
    // Uses the window's decor view as the root, so iv_back must exist in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesToBuyActivity_ViewBinding(final NotesToBuyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing, and the message names the bound method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not call back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; target is cleared so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
