/*
 * Binds the views of a vote message row with two options to the fields of a
 * VoteMessageViewholder2, and later releases them. The constructor looks up each view by id inside
 * the given root view and assigns it to the matching field of the target. unbind then nulls those
 * same fields and drops the target. The constructor must run before unbind, and unbind may run
 * only once, because a second call throws.
 */
package com.minenix.book.module.message.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoteMessageViewholder2_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled by the constructor. It is set to null by unbind, and that null
   * is how a repeated unbind is detected.
   */
  private VoteMessageViewholder2 target;

  /**
   * Must run on the UI thread. Every lookup is required: if source has no view with the id, or the
   * view has another class, the library throws and names the quoted field in its message. So the
   * layout passed in must contain every id below, including the red/blue check blocks, the ad
   * views and the comment area.
   */
  @UiThread
  public VoteMessageViewholder2_ViewBinding(VoteMessageViewholder2 target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView from the circleimageview library; a plain ImageView
    // with this id fails the typed lookup.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.imageAuthorTag = Utils.findRequiredViewAsType(source, R.id.image_author_tag, "field 'imageAuthorTag'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageTopTag = Utils.findRequiredViewAsType(source, R.id.image_top_tag, "field 'imageTopTag'", ImageView.class);
    // Option views come in pairs with suffix 1 and 2, one pair per side of the vote. A layout that
    // lacks either side fails at these lines.
    target.tv_vote_title1 = Utils.findRequiredViewAsType(source, R.id.tv_vote_title1, "field 'tv_vote_title1'", TextView.class);
    target.tv_vote_title2 = Utils.findRequiredViewAsType(source, R.id.tv_vote_title2, "field 'tv_vote_title2'", TextView.class);
    target.tv_vote1 = Utils.findRequiredViewAsType(source, R.id.tv_vote1, "field 'tv_vote1'", TextView.class);
    target.tv_vote2 = Utils.findRequiredViewAsType(source, R.id.tv_vote2, "field 'tv_vote2'", TextView.class);
    target.image_vote1 = Utils.findRequiredViewAsType(source, R.id.image_vote1, "field 'image_vote1'", ImageView.class);
    target.image_vote2 = Utils.findRequiredViewAsType(source, R.id.image_vote2, "field 'image_vote2'", ImageView.class);
    // Each of the red and blue check containers is a RelativeLayout and is bound next to its own
    // TextView, so the layout needs both the container and the text for each colour.
    target.line_voted = Utils.findRequiredViewAsType(source, R.id.line_voted, "field 'line_voted'", LinearLayout.class);
    target.relative_red_check = Utils.findRequiredViewAsType(source, R.id.relative_red_check, "field 'relative_red_check'", RelativeLayout.class);
    target.tv_red_check = Utils.findRequiredViewAsType(source, R.id.tv_red_check, "field 'tv_red_check'", TextView.class);
    target.relative_blue_check = Utils.findRequiredViewAsType(source, R.id.relative_blue_check, "field 'relative_blue_check'", RelativeLayout.class);
    target.tv_blue_check = Utils.findRequiredViewAsType(source, R.id.tv_blue_check, "field 'tv_blue_check'", TextView.class);
    target.tv_join_number = Utils.findRequiredViewAsType(source, R.id.tv_join_number, "field 'tv_join_number'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_check_one = Utils.findRequiredViewAsType(source, R.id.tv_check_one, "field 'tv_check_one'", TextView.class);
    target.tv_check_two = Utils.findRequiredViewAsType(source, R.id.tv_check_two, "field 'tv_check_two'", TextView.class);
    // message_common uses the untyped lookup, so any View class is accepted for this id, and the
    // field receives it as a plain View.
    target.message_common = Utils.findRequiredView(source, R.id.message_common, "field 'message_common'");
    target.image_adver = Utils.findRequiredViewAsType(source, R.id.image_adver, "field 'image_adver'", ImageView.class);
    target.tv_title_adver = Utils.findRequiredViewAsType(source, R.id.tv_title_adver, "field 'tv_title_adver'", TextView.class);
    target.tv_content_adver = Utils.findRequiredViewAsType(source, R.id.tv_content_adver, "field 'tv_content_adver'", TextView.class);
    target.tv_to_go_adver = Utils.findRequiredViewAsType(source, R.id.tv_to_go_adver, "field 'tv_to_go_adver'", TextView.class);
    target.line_no = Utils.findRequiredViewAsType(source, R.id.line_no, "field 'line_no'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_prise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tv_prise'", TextView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.tv_more_comment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tv_more_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteMessageViewholder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. When a binding is added to or
    // removed from one list, the other list must change to match.
    target.userAvatar = null;
    target.imageAuthorTag = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.imageTopTag = null;
    target.tv_vote_title1 = null;
    target.tv_vote_title2 = null;
    target.tv_vote1 = null;
    target.tv_vote2 = null;
    target.image_vote1 = null;
    target.image_vote2 = null;
    target.line_voted = null;
    target.relative_red_check = null;
    target.tv_red_check = null;
    target.relative_blue_check = null;
    target.tv_blue_check = null;
    target.tv_join_number = null;
    target.tv_end_time = null;
    target.tv_check_one = null;
    target.tv_check_two = null;
    target.message_common = null;
    target.image_adver = null;
    target.tv_title_adver = null;
    target.tv_content_adver = null;
    target.tv_to_go_adver = null;
    target.line_no = null;
    target.tv_comment = null;
    target.tv_prise = null;
    target.linear_comment = null;
    target.tv_more_comment = null;
  }
}
