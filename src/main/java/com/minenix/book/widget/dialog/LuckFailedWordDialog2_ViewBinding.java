/*
 * Connects the views of an inflated LuckFailedWordDialog2 layout to the fragment's fields and
 * click handler, and undoes that on unbind. ButterKnife.bind in the fragment creates this object
 * and hands it back as the fragment's Unbinder. The constructor looks up every view by id, and
 * unbind, called from the fragment's onDestroy, clears the fields and listeners.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class LuckFailedWordDialog2_ViewBinding implements Unbinder {
  private LuckFailedWordDialog2 target;

  /**
   * Kept so unbind can detach the listener set on tv_share.
   */
  private View view2131755680;

  /**
   * Kept so unbind can detach the listener set on fra_dismiss.
   */
  private View view2131755225;

  @UiThread
  public LuckFailedWordDialog2_ViewBinding(LuckFailedWordDialog2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error; the assigned names, such as imageNew and imageCode, must match the
    // fragment's fields exactly.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131755680 = view;
    // Forwards to onViewClicked and drops repeat clicks until the current one is handled; it
    // captures the constructor parameter target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative_cut = Utils.findRequiredViewAsType(source, R.id.relative_cut, "field 'relative_cut'", RelativeLayout.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tv_top_line = Utils.findRequiredViewAsType(source, R.id.tv_top_line, "field 'tv_top_line'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_bottom_line = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'tv_bottom_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "field 'fraDismiss' and method 'onViewClicked'");
    target.fraDismiss = Utils.castView(view, R.id.fra_dismiss, "field 'fraDismiss'", FrameLayout.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageNew = Utils.findRequiredViewAsType(source, R.id.image_new, "field 'imageNew'", ImageView.class);
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckFailedWordDialog2 target = this.target;
    // Clearing this.target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share = null;
    target.relative_cut = null;
    target.imageBackground = null;
    target.tvNumber = null;
    target.tv_top_line = null;
    target.tvContent = null;
    target.tv_bottom_line = null;
    target.fraDismiss = null;
    target.imageNew = null;
    target.imageCode = null;

    // The listeners hold the target captured at bind time, so they are detached here; nulling
    // this.target alone would still let clicks reach the fragment.
    view2131755680.setOnClickListener(null);
    view2131755680 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
