/*
 * Binds SupplyUserInfoActivity's avatar image and name field from the layout, and sends taps on
 * the avatar container and the confirm button to changeAvatar and confirm. unbind clears the two
 * fields and the two listeners.
 */
package com.minenix.book.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SupplyUserInfoActivity_ViewBinding implements Unbinder {
  private SupplyUserInfoActivity target;

  /**
   * Kept only so unbind can remove the listener, since the avatar container has no field on the
   * activity.
   */
  private View view2131230768;

  private View view2131231105;

  @UiThread
  public SupplyUserInfoActivity_ViewBinding(SupplyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyUserInfoActivity_ViewBinding(final SupplyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException if the id is missing or the view has another
    // type, so the layout must contain all four ids.
    target.mAvatarCIV = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mAvatarCIV'", CircleImageView.class);
    target.mUsernameET = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUsernameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.avatar_container, "method 'changeAvatar'");
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyUserInfoActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarCIV = null;
    target.mUsernameET = null;

    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}
