/*
 * Connects the two clickable views of ShareIntroduceActivity to its handler methods and later
 * disconnects them. The constructor finds each required view in the source view, keeps it in a
 * field and sets a debouncing click listener that calls the matching handler. unbind clears the
 * target and both listeners, so the views no longer reach the activity.
 */
package com.minenix.book.module.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class ShareIntroduceActivity_ViewBinding implements Unbinder {
  private ShareIntroduceActivity target;

  private View view2131755459;

  private View view2131755460;

  @UiThread
  public ShareIntroduceActivity_ViewBinding(ShareIntroduceActivity target) {
    // With no source given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareIntroduceActivity_ViewBinding(final ShareIntroduceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_how_make_money, "method 'onHowMakeMoney'");
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowMakeMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_makemoney, "method 'onShareToMakeMoney'");
    view2131755460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToMakeMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
  }
}
