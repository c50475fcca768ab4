/*
 * Connects PlayQuickLandDialogFragment to its inflated layout. The constructor looks up the four
 * option labels and the frame, stores them in the fragment's fields and routes frame clicks to
 * onViewClicked. unbind reverses this once, nulling those fields and detaching the click listener;
 * a second call throws.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PlayQuickLandDialogFragment_ViewBinding implements Unbinder {
  private PlayQuickLandDialogFragment target;

  private View frameLayoutView;

  @UiThread
  public PlayQuickLandDialogFragment_ViewBinding(final PlayQuickLandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.checkState1 = Utils.findRequiredViewAsType(source, R.id.check_state1, "field 'checkState1'", TextView.class);
    target.checkState2 = Utils.findRequiredViewAsType(source, R.id.check_state2, "field 'checkState2'", TextView.class);
    target.checkState3 = Utils.findRequiredViewAsType(source, R.id.check_state3, "field 'checkState3'", TextView.class);
    target.checkState4 = Utils.findRequiredViewAsType(source, R.id.check_state4, "field 'checkState4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_layout, "field 'frameLayout' and method 'onViewClicked'");
    target.frameLayout = Utils.castView(view, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // Kept so unbind can still remove the listener after the target's frameLayout field has been
    // cleared.
    frameLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayQuickLandDialogFragment target = this.target;
    // Because target is nulled on the next line, any later call to unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkState1 = null;
    target.checkState2 = null;
    target.checkState3 = null;
    target.checkState4 = null;
    target.frameLayout = null;

    frameLayoutView.setOnClickListener(null);
    frameLayoutView = null;
  }
}
