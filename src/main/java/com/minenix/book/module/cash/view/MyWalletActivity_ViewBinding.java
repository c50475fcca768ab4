/*
 * Connects MyWalletActivity's bound fields to the views with matching ids and makes two views call
 * its click handlers. The one-argument constructor searches the window's decor view, while the
 * other searches a given root. The two clickable views are kept so that unbind can detach their
 * listeners. unbind clears every field and can run only once.
 */
package com.minenix.book.module.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;
import com.minenix.book.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyWalletActivity target;

  /**
   * Kept only so unbind can remove the listener from the withdraw-apply view; the next field does
   * the same for the withdraw-address view.
   */
  private View view2131755517;

  private View view2131755518;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field it was meant for.
    target.mTvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'mTvBalanceMoney'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.imageTag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'imageTag'", ImageView.class);
    target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // Looked up once and used both for the field and for the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.wtv_withdraw_apply, "field 'wtvWithdrawApply' and method 'gotoApplyWithDraw'");
    target.wtvWithdrawApply = Utils.castView(view, R.id.wtv_withdraw_apply, "field 'wtvWithdrawApply'", WidgetTextView.class);
    view2131755517 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls gotoApplyWithDraw once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoApplyWithDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_withdraw_address, "field 'wtvWithdrawAddress' and method 'gotoWithDrawAddress'");
    target.wtvWithdrawAddress = Utils.castView(view, R.id.wtv_withdraw_address, "field 'wtvWithdrawAddress'", WidgetTextView.class);
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWithDrawAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Throws on a second unbind rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalanceMoney = null;
    target.ivUserAvatar = null;
    target.tvNickName = null;
    target.tvUserId = null;
    target.imageTag = null;
    target.tvShareMoney = null;
    target.tvDetail = null;
    target.wtvWithdrawApply = null;
    target.wtvWithdrawAddress = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    view2131755517.setOnClickListener(null);
    view2131755517 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
  }
}
