/*
 * Connects HotQuestionActivity's annotated fields to views found by id under a root view, and
 * routes clicks on eight views to the activity's handler methods. Each clicked view is kept in a
 * field so that unbind can detach its listener. unbind also clears the activity's view fields and
 * may be called only once.
 */
package com.minenix.book.module.question.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class HotQuestionActivity_ViewBinding implements Unbinder {
  private HotQuestionActivity target;

  /**
   * Each of these holds one view that was given a click listener, kept only so that unbind can
   * remove that listener.
   */
  private View view2131755311;
  private View view2131755313;
  private View view2131755314;
  private View view2131755315;
  private View view2131755320;
  private View view2131755322;
  private View view2131755312;
  private View view2131755310;

  @UiThread
  public HotQuestionActivity_ViewBinding(HotQuestionActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotQuestionActivity_ViewBinding(final HotQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if an id is missing or the view has the wrong type, rather
    // than leaving a null field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.line_hot_all = Utils.findRequiredViewAsType(source, R.id.line_hot_all, "field 'line_hot_all'", LinearLayout.class);
    target.line_my_answer = Utils.findRequiredViewAsType(source, R.id.line_my_answer, "field 'line_my_answer'", LinearLayout.class);
    target.fl_my_question = Utils.findRequiredViewAsType(source, R.id.fl_my_question, "field 'fl_my_question'", FrameLayout.class);
    target.fl_my_answer = Utils.findRequiredViewAsType(source, R.id.fl_my_answer, "field 'fl_my_answer'", FrameLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_container, "field 'mEmptyView'");
    target.view_dot_me_reply = Utils.findRequiredView(source, R.id.view_dot_me_reply, "field 'view_dot_me_reply'");
    target.view_dot_me_ask = Utils.findRequiredView(source, R.id.view_dot_me_ask, "field 'view_dot_me_ask'");
    target.view_dot = Utils.findRequiredView(source, R.id.view_dot, "field 'view_dot'");
    view = Utils.findRequiredView(source, R.id.iv_question_post, "method 'postQuestion'");
    view2131755311 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot open the ask
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indicator_hot_question, "method 'onTabClicked'");
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onTabClicked can switch on its id.
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indicator_all_question, "method 'onTabClicked'");
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indicator_my_question, "method 'onTabClicked'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_question, "method 'onTabClicked'");
    view2131755320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_answer, "method 'onTabClicked'");
    view2131755322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'searchQuestion'");
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finishBack'");
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    // List order sets the meaning of mCurrentTab: index 0 is hot, 1 is all and 2 is mine.
    target.mTvtabs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_indicator_hot_question, "field 'mTvtabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_indicator_all_question, "field 'mTvtabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_indicator_my_question, "field 'mTvtabs'", TextView.class));
    // List order matches mAnswerTab: index 0 is my questions and 1 is my answers.
    target.mTvAnswertabs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_mine_question, "field 'mTvAnswertabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_mine_answer, "field 'mTvAnswertabs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HotQuestionActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is caught by the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.line_hot_all = null;
    target.line_my_answer = null;
    target.fl_my_question = null;
    target.fl_my_answer = null;
    target.mEmptyView = null;
    target.view_dot_me_reply = null;
    target.view_dot_me_ask = null;
    target.view_dot = null;
    target.mTvtabs = null;
    target.mTvAnswertabs = null;

    // Removing the listeners drops their references to the activity held by the anonymous listener
    // classes.
    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755320.setOnClickListener(null);
    view2131755320 = null;
    view2131755322.setOnClickListener(null);
    view2131755322 = null;
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
  }
}
