/*
 * Connects the activity's annotated fields to views found under a source view and sends clicks on
 * the cancel, publish and add-video views to onBack, publish and addVideo. The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears every bound field
 * and refuses to run twice.
 */
package com.minenix.book.module.question.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private AnswerQuestionActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View view2131755263;

  private View view2131755264;

  private View view2131755267;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the view is absent, and the description names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBack'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131755263 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'publish'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131755264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add_video, "field 'viewAddVideo' and method 'addVideo'");
    target.viewAddVideo = Utils.castView(view, R.id.view_add_video, "field 'viewAddVideo'", RelativeLayout.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVideo();
      }
    });
    // These views are bound as fields only and get no click handlers.
    target.tvHaveLength = Utils.findRequiredViewAsType(source, R.id.tv_have_length, "field 'tvHaveLength'", TextView.class);
    target.mEtAnswerContent = Utils.findRequiredViewAsType(source, R.id.et_answer_content, "field 'mEtAnswerContent'", EditText.class);
    target.mTvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'mTvVideoName'", TextView.class);
    target.switchAnonymousAnswer = Utils.findRequiredViewAsType(source, R.id.switch_anonymous_answer, "field 'switchAnonymousAnswer'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvPublish = null;
    target.viewAddVideo = null;
    target.tvHaveLength = null;
    target.mEtAnswerContent = null;
    target.mTvVideoName = null;
    target.switchAnonymousAnswer = null;

    // Removing the listeners stops the views from keeping references to the old activity through
    // them.
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
  }
}
