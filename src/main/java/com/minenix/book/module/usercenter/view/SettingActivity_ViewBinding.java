/*
 * Wires SettingActivity's layout views into the activity's fields and sends taps on six of them to
 * its handler methods through ButterKnife's debouncing click listener. The cache row and the
 * switch are bound as fields only. The two-argument constructor does every lookup in a fixed
 * order, and unbind undoes it by nulling the activity's fields and detaching every listener it
 * set. Each clickable view is also kept in a field of this binder so that unbind can still reach
 * it after the activity's references are cleared.
 */
package com.minenix.book.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.minenix.book.R;
import com.minenix.book.widget.textview.WidgetTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Holds the version row so unbind can remove its click listener. The other view fields below do
   * the same for their rows.
   */
  private View view2131230845;

  private View view2131230979;

  private View view2131230804;

  private View view2131231308;

  private View view2131231086;

  private View view2131230870;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, naming the field and method from the
    // description string, if the id is missing from the layout. castView throws the same way if
    // the view is not a WidgetTextView.
    view = Utils.findRequiredView(source, R.id.wtv_version, "field 'mVersionWTV' and method 'checkAppVersion'");
    target.mVersionWTV = Utils.castView(view, R.id.wtv_version, "field 'mVersionWTV'", WidgetTextView.class);
    view2131230845 = view;
    // The debouncing listener drops a repeat click that arrives before the first click's re-enable
    // has run on the main thread, so a fast double tap calls checkAppVersion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAppVersion();
      }
    });
    target.mCacheWTV = Utils.findRequiredViewAsType(source, R.id.wtv_cache, "field 'mCacheWTV'", WidgetTextView.class);
    view = Utils.findRequiredView(source, R.id.wtv_destory, "field 'wtv_destory' and method 'destoryCount'");
    target.wtv_destory = Utils.castView(view, R.id.wtv_destory, "field 'wtv_destory'", WidgetTextView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.destoryCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_about_us, "field 'mAboutusWTV' and method 'onAboutUsClick'");
    target.mAboutusWTV = Utils.castView(view, R.id.wtv_about_us, "field 'mAboutusWTV'", WidgetTextView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_private, "field 'wtv_private' and method 'PrivateXiyi'");
    target.wtv_private = Utils.castView(view, R.id.wtv_private, "field 'wtv_private'", WidgetTextView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PrivateXiyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'checkDevelop'");
    target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", TextView.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDevelop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginout' and method 'onLoginOut'");
    target.mBtnLoginout = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginout'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOut();
      }
    });
    // The switch gets no listener here, so unbind only nulls its field.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionWTV = null;
    target.mCacheWTV = null;
    target.wtv_destory = null;
    target.mAboutusWTV = null;
    target.wtv_private = null;
    target.tv_version = null;
    target.mBtnLoginout = null;
    target.switchButton = null;

    // Listeners are removed through the views this binder kept, because the activity's own fields
    // were already nulled above.
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
