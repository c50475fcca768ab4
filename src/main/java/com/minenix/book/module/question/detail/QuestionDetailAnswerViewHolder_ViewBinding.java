/*
 * Wires each bound view field of an answer-row holder to its view by id when constructed, and
 * clears them all again in unbind. The target is held only between those two calls: unbind nulls
 * it first, so a second unbind throws IllegalStateException instead of clearing twice.
 */
package com.minenix.book.module.question.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class QuestionDetailAnswerViewHolder_ViewBinding implements Unbinder {
  private QuestionDetailAnswerViewHolder target;

  @UiThread
  public QuestionDetailAnswerViewHolder_ViewBinding(QuestionDetailAnswerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type; the quoted field name is used
    // in the failure message.
    target.mIvAnswerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_answer_avatar, "field 'mIvAnswerAvatar'", ImageView.class);
    target.mTvAnswerLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_like_num, "field 'mTvAnswerLikeNum'", TextView.class);
    target.mTvAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_answer_name, "field 'mTvAnswerName'", TextView.class);
    target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'mTvAnswerTime'", TextView.class);
    target.mTvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'mTvAnswerContent'", TextView.class);
    target.mRightActionView = Utils.findRequiredView(source, R.id.view_right_action, "field 'mRightActionView'");
    target.mQuestionCourse = Utils.findRequiredViewAsType(source, R.id.relative_question_course, "field 'mQuestionCourse'", RelativeLayout.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_question_course, "field 'mTvCourseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailAnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the holder no longer keeps its views reachable.
    target.mIvAnswerAvatar = null;
    target.mTvAnswerLikeNum = null;
    target.mTvAnswerName = null;
    target.mTvAnswerTime = null;
    target.mTvAnswerContent = null;
    target.mRightActionView = null;
    target.mQuestionCourse = null;
    target.mTvCourseName = null;
  }
}
