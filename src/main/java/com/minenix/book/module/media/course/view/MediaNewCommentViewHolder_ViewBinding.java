/*
 * Connects the annotated fields of MediaNewCommentViewHolder to the views inside a row and
 * attaches the like-count click handler, then undoes both in unbind. The constructor looks up each
 * id in source, checks its type and stores the view on the target. A missing view or a wrong type
 * makes the Utils lookup fail, and its message quotes the field. The like-count view is also kept
 * in view2131755856 so unbind can detach its listener. unbind works once only; a second call
 * throws IllegalStateException.
 */
package com.minenix.book.module.media.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MediaNewCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null in unbind, and that null is how a repeat unbind is
   * detected.
   */
  private MediaNewCommentViewHolder target;

  /**
   * The like-count view, kept so unbind can remove the click listener attached here.
   */
  private View view2131755856;

  @UiThread
  public MediaNewCommentViewHolder_ViewBinding(final MediaNewCommentViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error message when the view is absent or of
    // another type.
    target.linear_life_vip = Utils.findRequiredViewAsType(source, R.id.linear_life_vip, "field 'linear_life_vip'", LinearLayout.class);
    target.relative_author = Utils.findRequiredViewAsType(source, R.id.relative_author, "field 'relative_author'", RelativeLayout.class);
    target.civ_avatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
    target.image_author_tag = Utils.findRequiredViewAsType(source, R.id.image_author_tag, "field 'image_author_tag'", ImageView.class);
    target.relative_life_vip = Utils.findRequiredViewAsType(source, R.id.relative_life_vip, "field 'relative_life_vip'", RelativeLayout.class);
    target.civ_avatar_vip = Utils.findRequiredViewAsType(source, R.id.civ_avatar_vip, "field 'civ_avatar_vip'", CircleImageView.class);
    target.image_vip_tag = Utils.findRequiredViewAsType(source, R.id.image_vip_tag, "field 'image_vip_tag'", ImageView.class);
    target.image_islife = Utils.findRequiredViewAsType(source, R.id.image_islife, "field 'image_islife'", ImageView.class);
    target.image_manage_tag = Utils.findRequiredViewAsType(source, R.id.image_manage_tag, "field 'image_manage_tag'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.image_user_tag = Utils.findRequiredViewAsType(source, R.id.image_user_tag, "field 'image_user_tag'", ImageView.class);
    target.image_is_jing = Utils.findRequiredViewAsType(source, R.id.image_is_jing, "field 'image_is_jing'", ImageView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    // tv_ding_num is first fetched as a plain View because it backs both a field and a click
    // method, which is why the error text names both. It is cast to TextView on the next line.
    view = Utils.findRequiredView(source, R.id.tv_ding_num, "field 'tv_ding_num' and method 'onDingClicked'");
    target.tv_ding_num = Utils.castView(view, R.id.tv_ding_num, "field 'tv_ding_num'", TextView.class);
    view2131755856 = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a quick
    // double tap calls onDingClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the click to the holder, which in turn calls its own listener with the adjusted
        // position.
        target.onDingClicked(p0);
      }
    });
    target.tv_main_content = Utils.findRequiredViewAsType(source, R.id.tv_main_content, "field 'tv_main_content'", TextView.class);
    target.linear_author_reply = Utils.findRequiredViewAsType(source, R.id.linear_author_reply, "field 'linear_author_reply'", LinearLayout.class);
    target.tv_author_reply = Utils.findRequiredViewAsType(source, R.id.tv_author_reply, "field 'tv_author_reply'", TextView.class);
    target.linear_manager_reply = Utils.findRequiredViewAsType(source, R.id.linear_manager_reply, "field 'linear_manager_reply'", LinearLayout.class);
    target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'tv_manager_name'", TextView.class);
    target.tv_manager_time = Utils.findRequiredViewAsType(source, R.id.tv_manager_time, "field 'tv_manager_time'", TextView.class);
    target.tv_manager_reply = Utils.findRequiredViewAsType(source, R.id.tv_manager_reply, "field 'tv_manager_reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaNewCommentViewHolder target = this.target;
    // Stops a second unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call fails at the check above.
    this.target = null;

    // Releases every view reference held by the holder. After this, bindData on the same holder
    // cannot fill anything.
    target.linear_life_vip = null;
    target.relative_author = null;
    target.civ_avatar = null;
    target.image_author_tag = null;
    target.relative_life_vip = null;
    target.civ_avatar_vip = null;
    target.image_vip_tag = null;
    target.image_islife = null;
    target.image_manage_tag = null;
    target.tv_name = null;
    target.image_user_tag = null;
    target.image_is_jing = null;
    target.tv_comment_time = null;
    target.tv_ding_num = null;
    target.tv_main_content = null;
    target.linear_author_reply = null;
    target.tv_author_reply = null;
    target.linear_manager_reply = null;
    target.tv_manager_name = null;
    target.tv_manager_time = null;
    target.tv_manager_reply = null;

    // Detaches the click handler so the like-count view no longer calls into the unbound holder.
    view2131755856.setOnClickListener(null);
    view2131755856 = null;
  }
}
