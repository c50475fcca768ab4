/*
 * ButterKnife binding for WinNumberActivity: the constructor looks up the list and both clickable
 * views in the given root, stores the list in the activity field and routes clicks through
 * debouncing listeners to back and imageShare. unbind reverses all of this and may run only once.
 */
package com.minenix.book.module.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class WinNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private WinNumberActivity target;

  private View view2131755310;

  private View view2131755530;

  @UiThread
  public WinNumberActivity_ViewBinding(WinNumberActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinNumberActivity_ViewBinding(final WinNumberActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is missing from the root, and the quoted text names what was
    // being bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_winnumber, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_number_sahre, "method 'imageShare'");
    view2131755530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WinNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listeners drops their references to the activity.
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
    view2131755530.setOnClickListener(null);
    view2131755530 = null;
  }
}
