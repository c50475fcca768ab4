/*
 * Connects the seven view fields of a MyQuestionViewHolder to the views inside its row and
 * disconnects them again. The constructor looks up each field's id under source and fails at once
 * if a view is missing or of another type. unbind then sets every field to null and drops the
 * holder, and it can run only once.
 */
package com.minenix.book.module.question.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MyQuestionViewHolder_ViewBinding implements Unbinder {
  private MyQuestionViewHolder target;

  @UiThread
  public MyQuestionViewHolder_ViewBinding(MyQuestionViewHolder target, View source) {
    this.target = target;

    target.mIvAnswererAvatar = Utils.findRequiredViewAsType(source, R.id.iv_answerer_avatar, "field 'mIvAnswererAvatar'", ImageView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvAnswererName = Utils.findRequiredViewAsType(source, R.id.tv_answerer_name, "field 'mTvAnswererName'", TextView.class);
    target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_Answer_time, "field 'mTvAnswerTime'", TextView.class);
    target.mTvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'mTvAnswerContent'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_question_status, "field 'mTvQuestionStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be collected even while the holder object is still
    // referenced.
    target.mIvAnswererAvatar = null;
    target.mTvLikeNum = null;
    target.mTvAnswererName = null;
    target.mTvAnswerTime = null;
    target.mTvAnswerContent = null;
    target.mTvQuestion = null;
    target.mTvQuestionStatus = null;
  }
}
