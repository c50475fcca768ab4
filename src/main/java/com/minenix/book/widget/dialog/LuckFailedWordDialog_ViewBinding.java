/*
 * Connects the views of an inflated LuckFailedWordDialog layout to the fragment's fields and to
 * its onViewClicked handler, and undoes that on unbind. ButterKnife.bind in the fragment creates
 * this object and returns it as the fragment's Unbinder. The constructor looks up every view by
 * id, and unbind, called from the fragment's onDestroy, clears the fields and listeners.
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

public class LuckFailedWordDialog_ViewBinding implements Unbinder {
  private LuckFailedWordDialog target;

  /**
   * Kept so unbind can detach the listener set on tv_share.
   */
  private View view2131755680;

  /**
   * Kept so unbind can detach the listener set on fra_dismiss.
   */
  private View view2131755225;

  @UiThread
  public LuckFailedWordDialog_ViewBinding(LuckFailedWordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the field in the message;
    // the assigned names, such as image_new and image_code, must match the fragment's fields
    // exactly.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131755680 = view;
    // Forwards to onViewClicked and drops repeat clicks until the current one is handled; it
    // captures the constructor parameter target rather than this.target.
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
    target.image_new = Utils.findRequiredViewAsType(source, R.id.image_new, "field 'image_new'", ImageView.class);
    target.image_code = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'image_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fra_dismiss, "field 'fraDismiss' and method 'onViewClicked'");
    target.fraDismiss = Utils.castView(view, R.id.fra_dismiss, "field 'fraDismiss'", FrameLayout.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckFailedWordDialog target = this.target;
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
    target.image_new = null;
    target.image_code = null;
    target.fraDismiss = null;

    // The listeners keep the target captured at bind time, so they are removed explicitly; nulling
    // this.target alone would still let clicks reach the fragment.
    view2131755680.setOnClickListener(null);
    view2131755680 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
