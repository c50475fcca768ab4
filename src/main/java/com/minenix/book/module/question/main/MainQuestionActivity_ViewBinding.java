/*
 * Finds the check-all view in MainQuestionActivity, routes its debounced clicks to
 * queryAllQuestion, and clears the listener and the references in unbind.
 */
package com.minenix.book.module.question.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MainQuestionActivity_ViewBinding implements Unbinder {
  private MainQuestionActivity target;

  private View view2131755441;

  @UiThread
  public MainQuestionActivity_ViewBinding(MainQuestionActivity target) {
    // With no view given, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainQuestionActivity_ViewBinding(final MainQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_check_all_question, "method 'queryAllQuestion'");
    view2131755441 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryAllQuestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from keeping the activity alive through the click
    // callback.
    view2131755441.setOnClickListener(null);
    view2131755441 = null;
  }
}
