/*
 * Connects a UsercenterFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment field of the same name, cast to that field's
 * type. For clickable views it also installs a DebouncingOnClickListener that calls a fragment
 * method, and keeps the view in a private field. unbind reverses all of this: it nulls the
 * fragment's fields, then detaches and drops each stored listener view. Build it before any of
 * those fields are read, and unbind it once; a second unbind throws.
 */
package com.minenix.book.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;
import com.minenix.book.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound fragment plus one View field for each view given a listener, so that unbind can
 * later remove exactly those listeners.
 */
public class UsercenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings
   * were already released.
   */
  private UsercenterFragment target;

  /**
   * Each of these fifteen fields holds one view that received a click listener below, and only
   * unbind reads them.
   */
  private View view2131755338;

  private View view2131755760;

  private View view2131755764;

  private View view2131755757;

  private View view2131755758;

  private View view2131755759;

  private View view2131755232;

  private View view2131755762;

  private View view2131755763;

  private View view2131755753;

  private View view2131755761;

  private View view2131755511;

  private View view2131755397;

  private View view2131755750;

  private View view2131755752;

  @UiThread
  public UsercenterFragment_ViewBinding(final UsercenterFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so each block stores it in its
    // own field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mUserAvatarCIV' and method 'onUserAvatarClick'");
    // castView checks the found view against the field's type, so changing the avatar view's class
    // in the layout fails here at bind time rather than on a later access.
    target.mUserAvatarCIV = Utils.castView(view, R.id.iv_user_avatar, "field 'mUserAvatarCIV'", CircleImageView.class);
    view2131755338 = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap reaches onUserAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
    // Display-only views like this one get a field but no listener and no stored view, so unbind
    // only nulls their field.
    target.mUserIDTV = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIDTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wtv_my_collection, "field 'mCollectionNumTV' and method 'gotoCollection'");
    target.mCollectionNumTV = Utils.castView(view, R.id.wtv_my_collection, "field 'mCollectionNumTV'", WidgetTextView.class);
    view2131755760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCollection();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.wtv_setting, "field 'mSettingWTV' and method 'gotoSetting'");
    target.mSettingWTV = Utils.castView(view, R.id.wtv_setting, "field 'mSettingWTV'", WidgetTextView.class);
    view2131755764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetting();
      }
    });
    // Bound without a listener; join-member clicks come from the lineBuyVip row further down
    // instead.
    target.wtvJoinMember = Utils.findRequiredViewAsType(source, R.id.wtv_join_member, "field 'wtvJoinMember'", WidgetTextView.class);
    view = Utils.findRequiredView(source, R.id.wtv_haslook, "field 'wtvHaslook' and method 'gotoHasLookVideo'");
    target.wtvHaslook = Utils.castView(view, R.id.wtv_haslook, "field 'wtvHaslook'", WidgetTextView.class);
    view2131755757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHasLookVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_my_tests, "field 'wtvMyTests' and method 'onMyTestsClick'");
    target.wtvMyTests = Utils.castView(view, R.id.wtv_my_tests, "field 'wtvMyTests'", WidgetTextView.class);
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyTestsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_my_download, "field 'wtvMyDownload' and method 'Download'");
    target.wtvMyDownload = Utils.castView(view, R.id.wtv_my_download, "field 'wtvMyDownload'", WidgetTextView.class);
    view2131755759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Download();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_customer_service, "field 'wtvCustomerService' and method 'onContactCustomerClick'");
    target.wtvCustomerService = Utils.castView(view, R.id.wtv_customer_service, "field 'wtvCustomerService'", WidgetTextView.class);
    view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactCustomerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_auto_fix, "field 'wtvAutoFix' and method 'onAutoFixClick'");
    target.wtvAutoFix = Utils.castView(view, R.id.wtv_auto_fix, "field 'wtvAutoFix'", WidgetTextView.class);
    view2131755762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoFixClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_feedback, "field 'wtvFeedback' and method 'feedback'");
    target.wtvFeedback = Utils.castView(view, R.id.wtv_feedback, "field 'wtvFeedback'", WidgetTextView.class);
    view2131755763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_sahre, "field 'lineSahre' and method 'toLineShare'");
    target.lineSahre = Utils.castView(view, R.id.line_sahre, "field 'lineSahre'", LinearLayout.class);
    view2131755753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLineShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_my_question, "field 'wtvMyQuestion' and method 'jumpToQuestion'");
    target.wtvMyQuestion = Utils.castView(view, R.id.wtv_my_question, "field 'wtvMyQuestion'", WidgetTextView.class);
    view2131755761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQuestion();
      }
    });
    // The nickname runs the same handler as the avatar, so tapping either one gives the same
    // result.
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onUserAvatarClick'");
    target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view2131755511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // lineInvate is the only binding whose handler receives the clicked view, passed through as
    // p0.
    view = Utils.findRequiredView(source, R.id.line_invate, "field 'lineInvate' and method 'onViewClicked'");
    target.lineInvate = Utils.castView(view, R.id.line_invate, "field 'lineInvate'", LinearLayout.class);
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping this row calls onJoinMemberClick; it is the only join-member handler bound in this
    // class.
    view = Utils.findRequiredView(source, R.id.line_buy_vip, "field 'lineBuyVip' and method 'onJoinMemberClick'");
    target.lineBuyVip = Utils.castView(view, R.id.line_buy_vip, "field 'lineBuyVip'", LinearLayout.class);
    view2131755750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinMemberClick();
      }
    });
    target.tvInvateNumber = Utils.findRequiredViewAsType(source, R.id.tv_invate_number, "field 'tvInvateNumber'", TextView.class);
    // dividerLine is kept as a plain View, so it is stored with no cast.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.line_image = Utils.findRequiredViewAsType(source, R.id.line_image, "field 'line_image'", LinearLayout.class);
    // This is the last view given a listener; any view added with a listener needs its own stored
    // field and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_lingqu, "field 'tv_lingqu' and method 'LingQu'");
    target.tv_lingqu = Utils.castView(view, R.id.tv_lingqu, "field 'tv_lingqu'", TextView.class);
    view2131755752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LingQu();
      }
    });
  }

  /**
   * Undoes the constructor once the fragment's views are no longer used, so that neither the
   * fragment nor the listeners keep the old view tree reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared at once while the fragment's fields stay
    // reachable for nulling below.
    UsercenterFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-two bound fields keeps the fragment from holding views of a layout that
    // has gone away.
    target.mUserAvatarCIV = null;
    target.mUserIDTV = null;
    target.mCollectionNumTV = null;
    target.mRefreshLayout = null;
    target.mSettingWTV = null;
    target.wtvJoinMember = null;
    target.wtvHaslook = null;
    target.wtvMyTests = null;
    target.wtvMyDownload = null;
    target.wtvCustomerService = null;
    target.wtvAutoFix = null;
    target.wtvFeedback = null;
    target.lineSahre = null;
    target.wtvMyQuestion = null;
    target.tvNickName = null;
    target.tvEndTime = null;
    target.lineInvate = null;
    target.lineBuyVip = null;
    target.tvInvateNumber = null;
    target.dividerLine = null;
    target.line_image = null;
    target.tv_lingqu = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the fragment.
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
    view2131755760.setOnClickListener(null);
    view2131755760 = null;
    view2131755764.setOnClickListener(null);
    view2131755764 = null;
    view2131755757.setOnClickListener(null);
    view2131755757 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
    view2131755759.setOnClickListener(null);
    view2131755759 = null;
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
    view2131755762.setOnClickListener(null);
    view2131755762 = null;
    view2131755763.setOnClickListener(null);
    view2131755763 = null;
    view2131755753.setOnClickListener(null);
    view2131755753 = null;
    view2131755761.setOnClickListener(null);
    view2131755761 = null;
    view2131755511.setOnClickListener(null);
    view2131755511 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;
    view2131755750.setOnClickListener(null);
    view2131755750 = null;
    // This is the fifteenth and last listener view, matching the fifteen setOnClickListener calls
    // in the constructor.
    view2131755752.setOnClickListener(null);
    view2131755752 = null;
  }
}
