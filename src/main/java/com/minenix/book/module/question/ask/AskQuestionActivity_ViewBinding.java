/*
 * Fills the activity's annotated view fields by id from a root view and routes clicks on the
 * publish button through a debouncing listener to publish(). unbind reverses this by nulling every
 * field and detaching the click listener; the target is cleared first, so a second unbind throws.
 */
package com.minenix.book.module.question.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  /**
   * The publish button is kept so unbind can remove its click listener.
   */
  private View view7f0801e2;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // The window's decor view serves as root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mContainerQuestionType = Utils.findRequiredViewAsType(source, R.id.ll_question_type_container, "field 'mContainerQuestionType'", LinearLayout.class);
    target.mEtQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'mEtQuestionContent'", EditText.class);
    target.mSwitchAnonymous = Utils.findRequiredViewAsType(source, R.id.switch_anonymous, "field 'mSwitchAnonymous'", SwitchCompat.class);
    // One lookup serves both the field and the click method, then the view is cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'publish'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", LinearLayout.class);
    view7f0801e2 = view;
    // Rapid repeated taps are collapsed so one burst calls publish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.tvHaveLength = Utils.findRequiredViewAsType(source, R.id.tv_have_length, "field 'tvHaveLength'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerQuestionType = null;
    target.mEtQuestionContent = null;
    target.mSwitchAnonymous = null;
    target.mBtnPublish = null;
    target.tvHaveLength = null;
    target.tvDiscount = null;
    target.tv_origin_price = null;
    target.tv_now_price = null;

    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
  }
}
