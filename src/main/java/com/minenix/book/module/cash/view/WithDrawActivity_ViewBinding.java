/*
 * Connects WithDrawActivity's twelve bound fields to the views with matching ids in its window or
 * a given root. Four of them are clickable, wired to withdraw, addCard, withRecord and goCardList
 * through debounced listeners, and are also held in fields of their own. unbind nulls all twelve
 * fields, detaches the four listeners and clears the target so a second unbind throws.
 */
package com.minenix.book.module.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WithDrawActivity target;

  /**
   * Holds the withdraw button so unbind can detach its listener; the next three fields do the same
   * for the add-card text, the record row and the bank-card row.
   */
  private View view2131755279;

  private View view2131755272;

  private View view2131755280;

  private View view2131755270;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searches the activity's whole decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.mTvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'mTvBalanceMoney'", TextView.class);
    // The message names both the field and the handler, because one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithDraw' and method 'withdraw'");
    target.mBtnWithDraw = Utils.castView(view, R.id.btn_withdraw, "field 'mBtnWithDraw'", Button.class);
    view2131755279 = view;
    // Debounced, so a rapid second tap on the button does not call withdraw again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'imageCard'", ImageView.class);
    // Same lookup and listener setup as the withdraw button, here for the add-card text that calls
    // addCard.
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard' and method 'addCard'");
    target.tvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    view2131755272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.lineShare22 = Utils.findRequiredViewAsType(source, R.id.line_share22, "field 'lineShare22'", LinearLayout.class);
    // The record row is looked up as a View first and then cast to RelativeLayout; its clicks call
    // withRecord.
    view = Utils.findRequiredView(source, R.id.relative_look_prise, "field 'relativeLookPrise' and method 'withRecord'");
    target.relativeLookPrise = Utils.castView(view, R.id.relative_look_prise, "field 'relativeLookPrise'", RelativeLayout.class);
    view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withRecord();
      }
    });
    target.imageBankHead = Utils.findRequiredViewAsType(source, R.id.image_bank_head, "field 'imageBankHead'", ImageView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    // The bank-card row opens the card list through goCardList, with the same debouncing as the
    // other three.
    view = Utils.findRequiredView(source, R.id.relative_have, "field 'relativeHave' and method 'goCardList'");
    target.relativeHave = Utils.castView(view, R.id.relative_have, "field 'relativeHave'", RelativeLayout.class);
    view2131755270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCardList();
      }
    });
    // The last bound field is not clickable, so no listener or stored view is needed for it.
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // Guards against clearing a binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalanceMoney = null;
    target.mBtnWithDraw = null;
    target.imageCard = null;
    target.tvAddCard = null;
    target.editMoney = null;
    target.lineShare22 = null;
    target.relativeLookPrise = null;
    target.imageBankHead = null;
    target.tvBankType = null;
    target.tvCardNumber = null;
    target.relativeHave = null;
    target.imageRight = null;

    // Detaches each of the four listeners, which capture the activity, and then drops the stored
    // views.
    view2131755279.setOnClickListener(null);
    view2131755279 = null;
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755270.setOnClickListener(null);
    view2131755270 = null;
  }
}
