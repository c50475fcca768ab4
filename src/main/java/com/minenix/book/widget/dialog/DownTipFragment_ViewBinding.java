/*
 * Connects DownTipFragment's download button and back-home area to onBuyViewClicked and
 * onInvateViewClicked. The constructor finds both required views in the inflated layout and
 * attaches debounced click listeners, keeping the views for unbind. unbind detaches the listeners
 * and throws if the bindings were already cleared, so it must follow the constructor exactly once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class DownTipFragment_ViewBinding implements Unbinder {
  private DownTipFragment target;

  private View tvDownLoad;

  private View relativeBackHome;

  @UiThread
  public DownTipFragment_ViewBinding(final DownTipFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming onBuyViewClicked if the layout lacks this id, which
    // surfaces a mismatched layout as soon as it is bound.
    view = Utils.findRequiredView(source, R.id.tv_down_load, "method 'onBuyViewClicked'");
    tvDownLoad = view;
    // Debouncing drops rapid repeat taps, so one double tap does not launch the external app or
    // the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_back_home, "method 'onInvateViewClicked'");
    relativeBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvateViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null target guard is what turns a second unbind into an exception instead of a null
    // dereference on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvDownLoad.setOnClickListener(null);
    tvDownLoad = null;
    relativeBackHome.setOnClickListener(null);
    relativeBackHome = null;
  }
}
