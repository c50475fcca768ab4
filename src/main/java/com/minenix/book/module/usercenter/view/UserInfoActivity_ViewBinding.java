/*
 * Binds UserInfoActivity's avatar image and its name and address rows from the layout. Taps on the
 * name row, the address row and the avatar container go to changeUserName, changeUseAddress and
 * changeAvatar through ButterKnife's debouncing listener. unbind nulls the three fields and
 * detaches the three listeners in the order they were set.
 */
package com.minenix.book.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;
import com.minenix.book.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws instead of touching the views again.
   */
  private UserInfoActivity target;

  private View view2131231118;

  private View view2131231122;

  private View view2131231047;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar image itself gets no listener. changeAvatar is wired to the rl_change_avatar view
    // below.
    target.mAvatarCIV = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mAvatarCIV'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.wtv_change_user_name, "field 'mChangeUserNameWTV' and method 'changeUserName'");
    target.mChangeUserNameWTV = Utils.castView(view, R.id.wtv_change_user_name, "field 'mChangeUserNameWTV'", WidgetTextView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_change_user_address, "field 'wtv_change_user_address' and method 'changeUseAddress'");
    target.wtv_change_user_address = Utils.castView(view, R.id.wtv_change_user_address, "field 'wtv_change_user_address'", WidgetTextView.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUseAddress();
      }
    });
    // This view has no field on the activity, so view2131231047 is the only reference unbind has
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.rl_change_avatar, "method 'changeAvatar'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarCIV = null;
    target.mChangeUserNameWTV = null;
    target.wtv_change_user_address = null;

    // Listeners are detached after the activity's fields are nulled, using the references this
    // binder kept.
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
  }
}
