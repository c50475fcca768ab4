/*
 * Wires the views of the video header layout into fields of a MediaVideoHeaderViewHolder and sends
 * clicks on nine of them to its single onViewClicked method. The constructor looks up every view
 * by id in the source view, casts it where the target field has a narrower type, and attaches a
 * listener to the clickable ones. It keeps its own reference to each clickable view so that unbind
 * can later remove the listeners. The target's fields are valid from construction until unbind,
 * and unbind may run only once.
 */
package com.minenix.book.module.media.course.view.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MediaVideoHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a null value is how a
   * second unbind call is detected.
   */
  private MediaVideoHeaderViewHolder target;

  /**
   * These nine fields hold the views that got click listeners, so unbind can detach them. They are
   * kept apart from the target's fields because tv_feedback and tv_play_all have no field on the
   * target at all.
   */
  private View mediaTypeView;
  private View collectView;
  private View courseMoreInfoView;
  private View downLoadView;
  private View descExpandView;
  private View shareView;
  private View newShareView;
  private View feedbackView;
  private View playAllView;

  /**
   * Every lookup below throws if its id is not in source, and the quoted description names the
   * field or method in that error. A layout missing any one of these ids therefore fails here
   * rather than later with a null field.
   */
  @UiThread
  public MediaVideoHeaderViewHolder_ViewBinding(final MediaVideoHeaderViewHolder target, View source) {
    this.target = target;

    target.mTvMediaTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_title, "field 'mTvMediaTitle'", TextView.class);
    // The view is found and cast in two steps because the same uncast reference is needed for the
    // target field, the local field and the listener.
    View view = Utils.findRequiredView(source, R.id.tv_change_media_type, "field 'mTvMedaiType' and method 'onViewClicked'");
    target.mTvMedaiType = Utils.castView(view, R.id.tv_change_media_type, "field 'mTvMedaiType'", TextView.class);
    mediaTypeView = view;
    // Each listener passes the clicked view to the same target.onViewClicked. That method must
    // tell the nine sources apart by the view's id. The debouncing base class drops rapid repeat
    // clicks instead of forwarding each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMediaPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_media_playcount, "field 'mTvMediaPlayCount'", TextView.class);
    target.mTvMediaTag = Utils.findRequiredViewAsType(source, R.id.tv_media_tag, "field 'mTvMediaTag'", TextView.class);
    target.mTvMediaDesc = Utils.findRequiredViewAsType(source, R.id.tv_media_desc, "field 'mTvMediaDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_comment_title, "field 'mTvCommentTitle'", TextView.class);
    target.mTvMediaTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_topic_title, "field 'mTvMediaTopicTitle'", TextView.class);
    // These two views are bound with no cast, so the matching target fields are typed as plain
    // View.
    target.mViewCourseInfo = Utils.findRequiredView(source, R.id.view_topic_course_info, "field 'mViewCourseInfo'");
    target.mViewTopicCoursesNumInfo = Utils.findRequiredView(source, R.id.view_course_play_num_info, "field 'mViewTopicCoursesNumInfo'");
    view = Utils.findRequiredView(source, R.id.view_course_more_info, "field 'mViewTopicCourseMoreInfo' and method 'onViewClicked'");
    // Plain View field, so the found view is stored directly with no castView step.
    target.mViewTopicCourseMoreInfo = view;
    courseMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopicCoursesTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_play_num, "field 'mTvTopicCoursesTotalNum'", TextView.class);
    target.mViewContainerTopicCourses = Utils.findRequiredViewAsType(source, R.id.viewcontainer_course_playlist, "field 'mViewContainerTopicCourses'", LinearLayout.class);
    target.line_adver_all = Utils.findRequiredViewAsType(source, R.id.line_adver_all, "field 'line_adver_all'", LinearLayout.class);
    target.line_adver1 = Utils.findRequiredViewAsType(source, R.id.line_adver1, "field 'line_adver1'", LinearLayout.class);
    target.line_adver2 = Utils.findRequiredViewAsType(source, R.id.line_adver2, "field 'line_adver2'", LinearLayout.class);
    target.tv_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_go_adver, "field 'tv_go_adver'", TextView.class);
    target.tv_adver_content2 = Utils.findRequiredViewAsType(source, R.id.tv_adver_content2, "field 'tv_adver_content2'", TextView.class);
    target.tv_adver_title2 = Utils.findRequiredViewAsType(source, R.id.tv_adver_title2, "field 'tv_adver_title2'", TextView.class);
    target.tv_adver_content1 = Utils.findRequiredViewAsType(source, R.id.tv_adver_content1, "field 'tv_adver_content1'", TextView.class);
    target.tv_adver_title1 = Utils.findRequiredViewAsType(source, R.id.tv_adver_title1, "field 'tv_adver_title1'", TextView.class);
    target.image_adver2 = Utils.findRequiredViewAsType(source, R.id.image_adver2, "field 'image_adver2'", ImageView.class);
    target.image_adver1 = Utils.findRequiredViewAsType(source, R.id.image_adver1, "field 'image_adver1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_down_load, "field 'tv_down_load' and method 'onViewClicked'");
    target.tv_down_load = Utils.castView(view, R.id.tv_down_load, "field 'tv_down_load'", TextView.class);
    downLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a view of the wrong type here throws like every other lookup. A wrong layout
    // type surfaces as a cast error that names this field.
    target.recyclerview_zice = Utils.findRequiredViewAsType(source, R.id.recyclerview_zice, "field 'recyclerview_zice'", RecyclerView.class);
    target.tv_more_test = Utils.findRequiredViewAsType(source, R.id.tv_more_test, "field 'tv_more_test'", TextView.class);
    target.line_test = Utils.findRequiredViewAsType(source, R.id.line_test, "field 'line_test'", LinearLayout.class);
    target.image_down = Utils.findRequiredViewAsType(source, R.id.image_down, "field 'image_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_media_desc_expand, "field 'iv_media_desc_expand' and method 'onViewClicked'");
    target.iv_media_desc_expand = Utils.castView(view, R.id.iv_media_desc_expand, "field 'iv_media_desc_expand'", ImageView.class);
    descExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_load_all = Utils.findRequiredView(source, R.id.line_load_all, "field 'line_load_all'");
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_share, "field 'tv_new_share' and method 'onViewClicked'");
    target.tv_new_share = Utils.castView(view, R.id.tv_new_share, "field 'tv_new_share'", TextView.class);
    newShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because nothing on the target holds this view.
    // feedbackView is its only reference, and play-all below works the same way.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'onViewClicked'");
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference this binding put on the target and removes every listener it attached,
   * leaving the views free of the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    MediaVideoHeaderViewHolder target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the guard above holds for
    // any later call.
    this.target = null;

    // Setting each bound field to null lets the target no longer reach views of a layout it has
    // been unbound from.
    target.mTvMediaTitle = null;
    target.mTvMedaiType = null;
    target.mTvMediaPlayCount = null;
    target.mTvMediaTag = null;
    target.mTvMediaDesc = null;
    target.mTvCollect = null;
    target.mTvCommentTitle = null;
    target.mTvMediaTopicTitle = null;
    target.mViewCourseInfo = null;
    target.mViewTopicCoursesNumInfo = null;
    target.mViewTopicCourseMoreInfo = null;
    target.mTvTopicCoursesTotalNum = null;
    target.mViewContainerTopicCourses = null;
    target.line_adver_all = null;
    target.line_adver1 = null;
    target.line_adver2 = null;
    target.tv_go_adver = null;
    target.tv_adver_content2 = null;
    target.tv_adver_title2 = null;
    target.tv_adver_content1 = null;
    target.tv_adver_title1 = null;
    target.image_adver2 = null;
    target.image_adver1 = null;
    target.tv_down_load = null;
    target.recyclerview_zice = null;
    target.tv_more_test = null;
    target.line_test = null;
    target.image_down = null;
    target.iv_media_desc_expand = null;
    target.line_load_all = null;
    target.tv_share = null;
    target.tv_new_share = null;

    // Each listener is an inner object that refers to target. Removing it keeps the views from
    // holding the holder alive, and nulling the field releases the view from this binding.
    mediaTypeView.setOnClickListener(null);
    mediaTypeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    courseMoreInfoView.setOnClickListener(null);
    courseMoreInfoView = null;
    downLoadView.setOnClickListener(null);
    downLoadView = null;
    descExpandView.setOnClickListener(null);
    descExpandView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    newShareView.setOnClickListener(null);
    newShareView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}
