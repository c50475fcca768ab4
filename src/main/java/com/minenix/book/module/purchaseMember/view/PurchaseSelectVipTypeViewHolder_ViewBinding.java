/*
 * Connects PurchaseSelectVipTypeViewHolder to its layout. The constructor looks up each view by
 * id, casts it and stores it in the holder's matching field. It then gives the purchase button and
 * the notes link debouncing click listeners that call buyVip and buyVipToKnown. unbind reverses
 * this by nulling the fields and removing both listeners, and it can run only once.
 * ButterKnife.bind in the holder's constructor creates this object, so all fields are filled
 * before the holder's next line runs.
 */
package com.minenix.book.module.purchaseMember.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PurchaseSelectVipTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Set to null by unbind, which is how a second unbind is detected.
   */
  private PurchaseSelectVipTypeViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the purchase button.
   */
  private View buyVipView;

  private View buyVipToKnownView;

  /**
   * Must run on the UI thread, because it reads the view tree and sets listeners on its views.
   */
  @UiThread
  public PurchaseSelectVipTypeViewHolder_ViewBinding(final PurchaseSelectVipTypeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has the wrong type, naming the field
    // from the description string in the message.
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_tab, "field 'mTabContainer'", LinearLayout.class);
    target.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvVipTitle'", TextView.class);
    target.mTvVipTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_member_time_end, "field 'mTvVipTimeEnd'", TextView.class);
    target.mTvAverageAmount = Utils.findRequiredViewAsType(source, R.id.tv_average_amount, "field 'mTvAverageAmount'", TextView.class);
    target.tv_forver_vip_left = Utils.findRequiredViewAsType(source, R.id.tv_forver_vip_left, "field 'tv_forver_vip_left'", TextView.class);
    target.tv_forver_vip_right = Utils.findRequiredViewAsType(source, R.id.tv_forver_vip_right, "field 'tv_forver_vip_right'", TextView.class);
    target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'mTvOriginPrice'", TextView.class);
    target.mTvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mTvFinalPrice'", TextView.class);
    target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
    target.mTvCouponUsedPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_price, "field 'mTvCouponUsedPrice'", TextView.class);
    target.tv_coupon_zhongsheng = Utils.findRequiredViewAsType(source, R.id.tv_coupon_zhongsheng, "field 'tv_coupon_zhongsheng'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_option_text, "field 'mTvBuy'", TextView.class);
    target.mTvRightIndex = Utils.findRequiredViewAsType(source, R.id.vip_right_index, "field 'mTvRightIndex'", TextView.class);
    target.tv_xianjia = Utils.findRequiredViewAsType(source, R.id.tv_xianjia, "field 'tv_xianjia'", TextView.class);
    target.tv_purchase_1 = Utils.findRequiredViewAsType(source, R.id.tv_purchase_1, "field 'tv_purchase_1'", TextView.class);
    target.tv_purchase_2 = Utils.findRequiredViewAsType(source, R.id.tv_purchase_2, "field 'tv_purchase_2'", TextView.class);
    target.tv_purchase_3 = Utils.findRequiredViewAsType(source, R.id.tv_purchase_3, "field 'tv_purchase_3'", TextView.class);
    target.tv_purchase_4 = Utils.findRequiredViewAsType(source, R.id.tv_purchase_4, "field 'tv_purchase_4'", TextView.class);
    target.tv_purchase_5 = Utils.findRequiredViewAsType(source, R.id.tv_purchase_5, "field 'tv_purchase_5'", TextView.class);
    target.tv_purchase_6 = Utils.findRequiredViewAsType(source, R.id.tv_purchase_6, "field 'tv_purchase_6'", TextView.class);
    // These three are used only for visibility changes, so they are bound as plain View with no
    // cast.
    target.mViewCommonVipRightOne = Utils.findRequiredView(source, R.id.view_common_vip_right_one, "field 'mViewCommonVipRightOne'");
    target.mViewCommonVipRightTwo = Utils.findRequiredView(source, R.id.view_common_vip_right_two, "field 'mViewCommonVipRightTwo'");
    target.mViewBookVipRight = Utils.findRequiredView(source, R.id.view_book_vip_right, "field 'mViewBookVipRight'");
    // The description names the target method, so a missing button is reported against buyVip.
    view = Utils.findRequiredView(source, R.id.btn_purchase, "method 'buyVip'");
    buyVipView = view;
    // The debouncing listener drops a repeat click that comes in quick succession, so a double tap
    // does not call buyVip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_to_known, "method 'buyVipToKnown'");
    buyVipToKnownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVipToKnown(p0);
      }
    });
  }

  /**
   * After this the holder's view fields are null, so the holder must not draw or handle clicks
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PurchaseSelectVipTypeViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabContainer = null;
    target.mTvVipTitle = null;
    target.mTvVipTimeEnd = null;
    target.mTvAverageAmount = null;
    target.tv_forver_vip_left = null;
    target.tv_forver_vip_right = null;
    target.mTvOriginPrice = null;
    target.mTvFinalPrice = null;
    target.mTvExpireTime = null;
    target.mTvCouponUsedPrice = null;
    target.tv_coupon_zhongsheng = null;
    target.mTvBuy = null;
    target.mTvRightIndex = null;
    target.tv_xianjia = null;
    target.tv_purchase_1 = null;
    target.tv_purchase_2 = null;
    target.tv_purchase_3 = null;
    target.tv_purchase_4 = null;
    target.tv_purchase_5 = null;
    target.tv_purchase_6 = null;
    target.mViewCommonVipRightOne = null;
    target.mViewCommonVipRightTwo = null;
    target.mViewBookVipRight = null;

    // Removing the listeners frees the views from the anonymous classes that refer to the holder.
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    buyVipToKnownView.setOnClickListener(null);
    buyVipToKnownView = null;
  }
}
