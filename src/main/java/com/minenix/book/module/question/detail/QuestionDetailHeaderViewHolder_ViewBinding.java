/*
 * Connects a QuestionDetailHeaderViewHolder to its item view. It finds each required view by id,
 * casts it and assigns it to the matching holder field. It also attaches debouncing click
 * listeners that forward taps on the sort, add-answer and share views to the holder's methods.
 * Those three views are kept in fields so unbind can detach their listeners. unbind clears the
 * holder's view fields and may run once; a second call throws IllegalStateException.
 */
package com.minenix.book.module.question.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class QuestionDetailHeaderViewHolder_ViewBinding implements Unbinder {
  private QuestionDetailHeaderViewHolder target;

  private View view2131756054;

  private View view2131756051;

  private View view2131756050;

  /**
   * Each lookup throws if the id is missing from source, with a message naming the field or
   * method. A layout lacking any of these views therefore cannot be bound.
   */
  @UiThread
  public QuestionDetailHeaderViewHolder_ViewBinding(final QuestionDetailHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIvAskerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_asker_avatar, "field 'mIvAskerAvatar'", ImageView.class);
    target.mTvAskerName = Utils.findRequiredViewAsType(source, R.id.tv_asker_name, "field 'mTvAskerName'", TextView.class);
    target.mTvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'mTvQuestionTime'", TextView.class);
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    target.mTvQuestionBrowserNum = Utils.findRequiredViewAsType(source, R.id.tv_question_browser_num, "field 'mTvQuestionBrowserNum'", TextView.class);
    target.mTvQuestionTag = Utils.findRequiredViewAsType(source, R.id.tv_question_tag, "field 'mTvQuestionTag'", TextView.class);
    target.mContainerHotAnswers = Utils.findRequiredViewAsType(source, R.id.container_hot_answers, "field 'mContainerHotAnswers'", LinearLayout.class);
    // The sort view is both a field and a click target, so it is found once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'sortAnswerClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    view2131756054 = view;
    // The debouncing listener ignores further taps that arrive before the previous tap has been
    // handled, so rapid taps do not open several sort popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortAnswerClick();
      }
    });
    target.image_beautiful = Utils.findRequiredViewAsType(source, R.id.image_beautiful, "field 'image_beautiful'", TextView.class);
    target.tv_empty_recommand_comment = Utils.findRequiredViewAsType(source, R.id.tv_empty_recommand_comment, "field 'tv_empty_recommand_comment'", TextView.class);
    // The add-answer and share views are click targets only and have no field on the holder.
    view = Utils.findRequiredView(source, R.id.view_add_ask, "method 'dispatchViewClick'");
    view2131756051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so dispatchViewClick can switch on its id.
        target.dispatchViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_ask, "method 'shareAsk'");
    view2131756050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAsk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailHeaderViewHolder target = this.target;
    // Clearing target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAskerAvatar = null;
    target.mTvAskerName = null;
    target.mTvQuestionTime = null;
    target.mTvQuestionContent = null;
    target.mTvQuestionBrowserNum = null;
    target.mTvQuestionTag = null;
    target.mContainerHotAnswers = null;
    target.mTvSort = null;
    target.image_beautiful = null;
    target.tv_empty_recommand_comment = null;

    // Removing the listeners stops these views from keeping references back to the holder.
    view2131756054.setOnClickListener(null);
    view2131756054 = null;
    view2131756051.setOnClickListener(null);
    view2131756051 = null;
    view2131756050.setOnClickListener(null);
    view2131756050 = null;
  }
}
