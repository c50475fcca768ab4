/*
 * Connects the texss field of JoinActiveActivity to the view with that id and clears the field
 * again on unbind. The one-argument constructor looks the view up under the activity's decor view.
 */
package com.minenix.book.module.offcourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class JoinActiveActivity_ViewBinding implements Unbinder {
  private JoinActiveActivity target;

  @UiThread
  public JoinActiveActivity_ViewBinding(JoinActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActiveActivity_ViewBinding(JoinActiveActivity target, View source) {
    this.target = target;

    target.texss = Utils.findRequiredViewAsType(source, R.id.texss, "field 'texss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActiveActivity target = this.target;
    // A second unbind throws, because the first unbind clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texss = null;
  }
}
