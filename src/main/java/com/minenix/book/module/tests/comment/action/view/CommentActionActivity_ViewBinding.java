/*
 * Binds the comment screen's views to CommentActionActivity fields with Butter Knife helpers and
 * wires the publish button to the activity's comment method. The one-argument constructor looks
 * views up in the window's decor view, so the content view must already be set; unbind reverses
 * every binding and may run only once.
 */
package com.minenix.book.module.tests.comment.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CommentActionActivity_ViewBinding implements Unbinder {
  private CommentActionActivity target;

  /**
   * Kept so unbind can remove the click listener from the publish button.
   */
  private View publishView;

  @UiThread
  public CommentActionActivity_ViewBinding(CommentActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActionActivity_ViewBinding(final CommentActionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mIvCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'mIvCommentAvatar'", ImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mRbUnderstandableScore = Utils.findRequiredViewAsType(source, R.id.rb_rating_understandable_score, "field 'mRbUnderstandableScore'", RatingBar.class);
    target.mRbUaccurateScore = Utils.findRequiredViewAsType(source, R.id.rb_rating_uaccurate_score, "field 'mRbUaccurateScore'", RatingBar.class);
    target.mRbPracticalScore = Utils.findRequiredViewAsType(source, R.id.rb_rating_practical_score, "field 'mRbPracticalScore'", RatingBar.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mCbAnymous = Utils.findRequiredViewAsType(source, R.id.cb_tests_comment_anymous, "field 'mCbAnymous'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.tv_comment_publish, "field 'mTvCommentPublish' and method 'comment'");
    target.mTvCommentPublish = Utils.castView(view, R.id.tv_comment_publish, "field 'mTvCommentPublish'", TextView.class);
    publishView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls comment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.mTvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_remain_num, "field 'mTvRemainNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCommentAvatar = null;
    target.mTvCommentName = null;
    target.mRbUnderstandableScore = null;
    target.mRbUaccurateScore = null;
    target.mRbPracticalScore = null;
    target.mEtComment = null;
    target.mCbAnymous = null;
    target.mTvCommentPublish = null;
    target.mTvRemainNum = null;

    // Clearing the listener drops the anonymous callback's reference to the activity.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
