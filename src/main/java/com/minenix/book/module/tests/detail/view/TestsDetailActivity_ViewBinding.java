/*
 * Wires the views of TestsDetailActivity's layout into its fields, routes five clickable views to
 * the activity's action methods, and undoes all of it on unbind. The constructor looks up each id
 * under a root view and casts it to the field's type. For each clickable view it attaches a
 * debounced click listener that calls back into the activity. Those views are also kept in private
 * fields so unbind can detach their listeners. unbind clears the activity's view fields and
 * listeners, and a second call throws.
 */
package com.minenix.book.module.tests.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class TestsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private TestsDetailActivity target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners; three of
   * them have no matching field in the activity.
   */
  private View viewSignTestsAction;

  private View checkMoreTestsView;

  private View checkAllCommentsView;

  private View shareTestsView;

  private View collectTestsView;

  @UiThread
  public TestsDetailActivity_ViewBinding(TestsDetailActivity target) {
    // Searches the window's decor view, so an id anywhere in the activity's window is found, not
    // only in its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestsDetailActivity_ViewBinding(final TestsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup result feeds the activity field, the listener
    // and the private copy.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvActivityCover = Utils.findRequiredViewAsType(source, R.id.iv_activity_cover, "field 'mIvActivityCover'", ImageView.class);
    target.mTvTestsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tests_title, "field 'mTvTestsTitle'", TextView.class);
    target.mTvTestsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_tests_subtitle, "field 'mTvTestsSubTitle'", TextView.class);
    target.mTvTestsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_tests_discount_price, "field 'mTvTestsDiscountPrice'", TextView.class);
    target.mTvTestsPrice = Utils.findRequiredViewAsType(source, R.id.tv_tests_price, "field 'mTvTestsPrice'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.view_sign_tests_action, "field 'mTvSignTestsAction' and method 'signTests'");
    // castView checks that the found view is a TextView and throws with this message if it is not.
    target.mTvSignTestsAction = Utils.castView(view, R.id.view_sign_tests_action, "field 'mTvSignTestsAction'", TextView.class);
    viewSignTestsAction = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, which guards
    // against a fast double tap calling signTests twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signTests();
      }
    });
    target.mTvTestsDesc = Utils.findRequiredViewAsType(source, R.id.tv_tests_desc, "field 'mTvTestsDesc'", TextView.class);
    target.mTvTestsNotice = Utils.findRequiredViewAsType(source, R.id.tv_tests_notice, "field 'mTvTestsNotice'", TextView.class);
    target.mPbUnderstandableScore = Utils.findRequiredViewAsType(source, R.id.pb_understandable_score, "field 'mPbUnderstandableScore'", ProgressBar.class);
    target.mPbAccurateScore = Utils.findRequiredViewAsType(source, R.id.pb_accurate_score, "field 'mPbAccurateScore'", ProgressBar.class);
    target.mPbPracticalScore = Utils.findRequiredViewAsType(source, R.id.pb_practical_score, "field 'mPbPracticalScore'", ProgressBar.class);
    target.mTvUnderstandableScore = Utils.findRequiredViewAsType(source, R.id.tv_understandable_score, "field 'mTvUnderstandableScore'", TextView.class);
    target.mTvAccurateScore = Utils.findRequiredViewAsType(source, R.id.tv_accurate_score, "field 'mTvAccurateScore'", TextView.class);
    target.mTvPracticalScore = Utils.findRequiredViewAsType(source, R.id.tv_practical_score, "field 'mTvPracticalScore'", TextView.class);
    target.mViewContainerComments = Utils.findRequiredViewAsType(source, R.id.viewcontainer_comments, "field 'mViewContainerComments'", LinearLayout.class);
    target.mViewContianerRelaTests = Utils.findRequiredViewAsType(source, R.id.viewcontainer_rela_tests, "field 'mViewContianerRelaTests'", LinearLayout.class);
    target.mTvCollectTests = Utils.findRequiredViewAsType(source, R.id.tv_collect_tests, "field 'mTvCollectTests'", TextView.class);
    target.mTvRelaTestsIndex = Utils.findRequiredViewAsType(source, R.id.tv_rela_tests_index, "field 'mTvRelaTestsIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_check_moretests, "field 'mViewCheckMoreTests' and method 'checkMoreTests'");
    // Stored without a cast, so any view type with this id is accepted.
    target.mViewCheckMoreTests = view;
    checkMoreTestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMoreTests();
      }
    });
    target.mTvTestsQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_tests_question_num, "field 'mTvTestsQuestionNum'", TextView.class);
    target.mTvTestsAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_tests_answer_time, "field 'mTvTestsAnswerTime'", TextView.class);
    target.mTvTestsMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_tests_member_num, "field 'mTvTestsMemberNum'", TextView.class);
    // Only the click handler needs this view; the activity keeps no field for it, so the private
    // field is its sole reference here.
    view = Utils.findRequiredView(source, R.id.tv_action_check_allcomments, "method 'checkAllComments'");
    checkAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAllComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_tests, "method 'share'");
    shareTestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_collect_tests, "method 'collectTests'");
    collectTestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectTests();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still null the
    // activity's fields.
    TestsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIvActivityCover = null;
    target.mTvTestsTitle = null;
    target.mTvTestsSubTitle = null;
    target.mTvTestsDiscountPrice = null;
    target.mTvTestsPrice = null;
    target.mTvSignTestsAction = null;
    target.mTvTestsDesc = null;
    target.mTvTestsNotice = null;
    target.mPbUnderstandableScore = null;
    target.mPbAccurateScore = null;
    target.mPbPracticalScore = null;
    target.mTvUnderstandableScore = null;
    target.mTvAccurateScore = null;
    target.mTvPracticalScore = null;
    target.mViewContainerComments = null;
    target.mViewContianerRelaTests = null;
    target.mTvCollectTests = null;
    target.mTvRelaTestsIndex = null;
    target.mViewCheckMoreTests = null;
    target.mTvTestsQuestionNum = null;
    target.mTvTestsAnswerTime = null;
    target.mTvTestsMemberNum = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    viewSignTestsAction.setOnClickListener(null);
    viewSignTestsAction = null;
    checkMoreTestsView.setOnClickListener(null);
    checkMoreTestsView = null;
    checkAllCommentsView.setOnClickListener(null);
    checkAllCommentsView = null;
    shareTestsView.setOnClickListener(null);
    shareTestsView = null;
    collectTestsView.setOnClickListener(null);
    collectTestsView = null;
  }
}
