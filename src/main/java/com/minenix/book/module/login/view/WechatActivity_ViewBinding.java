/*
 * Connects WechatActivity to its layout. Each required view is looked up and stored in the
 * activity's fields, and the four tappable views get debounced click listeners that call the
 * matching activity method. The binder keeps its own references to those four views so that unbind
 * can later detach their listeners. unbind also clears the activity's fields and may run only
 * once.
 */
package com.minenix.book.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class WechatActivity_ViewBinding implements Unbinder {
  private WechatActivity target;

  private View huaweiLoginContainer;

  private View loginVisitView;

  private View wechatLoginContainer;

  private View phoneLoginView;

  @UiThread
  public WechatActivity_ViewBinding(WechatActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatActivity_ViewBinding(final WechatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.huawei_login_container, "field 'mHuaweiLogin' and method 'onHuaweiLogin'");
    target.mHuaweiLogin = view;
    huaweiLoginContainer = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap calls onHuaweiLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHuaweiLogin();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'textView'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_visit, "field 'tv_login_visit' and method 'loginVisit'");
    // castView checks that the found view is a TextView before it is assigned to the field.
    target.tv_login_visit = Utils.castView(view, R.id.tv_login_visit, "field 'tv_login_visit'", TextView.class);
    loginVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginVisit();
      }
    });
    // Views wired only for clicks are held by this binder, not by the activity.
    view = Utils.findRequiredView(source, R.id.wechat_login_container, "method 'wechatLogin'");
    wechatLoginContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onPhoneLoginClick'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHuaweiLogin = null;
    target.textView = null;
    target.image_back = null;
    target.tv_login_visit = null;

    // Removing the listeners stops these views from calling back into the released activity.
    huaweiLoginContainer.setOnClickListener(null);
    huaweiLoginContainer = null;
    loginVisitView.setOnClickListener(null);
    loginVisitView = null;
    wechatLoginContainer.setOnClickListener(null);
    wechatLoginContainer = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
