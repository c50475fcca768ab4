/*
 * Fills PlayQuickDialogFragment's package-visible view fields from its inflated layout, connects
 * iv_close to closeDialog, and undoes both in unbind. The constructor writes directly into the
 * fragment's fields, which is why those fields are not private. Each lookup fails if the view is
 * missing or has the wrong type. Only the close view gets a listener here; the four speed choices
 * get theirs from the fragment's initListenner.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PlayQuickDialogFragment_ViewBinding implements Unbinder {
  private PlayQuickDialogFragment target;

  private View closeView;

  @UiThread
  public PlayQuickDialogFragment_ViewBinding(final PlayQuickDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks that it is a TextView, reporting the
    // quoted field name if either step fails.
    target.checkState1 = Utils.findRequiredViewAsType(source, R.id.check_state1, "field 'checkState1'", TextView.class);
    target.checkState2 = Utils.findRequiredViewAsType(source, R.id.check_state2, "field 'checkState2'", TextView.class);
    target.checkState3 = Utils.findRequiredViewAsType(source, R.id.check_state3, "field 'checkState3'", TextView.class);
    target.checkState4 = Utils.findRequiredViewAsType(source, R.id.check_state4, "field 'checkState4'", TextView.class);
    View view;
    // iv_close is both a field and a click target, so it is found once as a plain View, cast
    // separately for the field, and kept in closeView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeDialog'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // The ids image_lock, image_lock5 and image_lock20 fill imageLock125, imageLock150 and
    // imageLock200, so match these views by id rather than by name.
    target.imageLock125 = Utils.findRequiredViewAsType(source, R.id.image_lock, "field 'imageLock125'", ImageView.class);
    target.imageLock150 = Utils.findRequiredViewAsType(source, R.id.image_lock5, "field 'imageLock150'", ImageView.class);
    target.imageLock200 = Utils.findRequiredViewAsType(source, R.id.image_lock20, "field 'imageLock200'", ImageView.class);
    target.tv_forver_vip = Utils.findRequiredViewAsType(source, R.id.tv_forver_vip, "field 'tv_forver_vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    PlayQuickDialogFragment target = this.target;
    // A second call to unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the destroyed layout.
    target.checkState1 = null;
    target.checkState2 = null;
    target.checkState3 = null;
    target.checkState4 = null;
    target.ivClose = null;
    target.imageLock125 = null;
    target.imageLock150 = null;
    target.imageLock200 = null;
    target.tv_forver_vip = null;

    // Removing the listener drops the close view's reference back to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
